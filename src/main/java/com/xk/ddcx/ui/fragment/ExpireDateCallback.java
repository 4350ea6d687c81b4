/*
 * Finishes saving a car's new expiry dates. On success both dates from the response are stored for
 * the fragment's car id and the activity closes; on a business error a toast appears, loading
 * hides and the screen stays open.
 */
package com.xk.ddcx.ui.fragment;

import android.content.Context;

import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.ExpireDate;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class ExpireDateCallback extends BaseCallback<ExpireDate> {
    final ModExpireDateFragment fragment;

    ExpireDateCallback(ModExpireDateFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBusinessError(RestError restError) {
        ToastUtil.show(restError.getMsg());
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(ExpireDate expireDate, Response response) {
        // The response carries seconds as strings, so a non-numeric value makes parseLong throw
        // and skips every step after it.
        UserManager.getInstance().saveCommercialDate(fragment.carId,Long.parseLong(expireDate.getCommercialExpireDateSec()));
        UserManager.getInstance().saveMandatoryDate(fragment.carId,Long.parseLong(expireDate.getMandatoryExpireDateSec()));
        fragment.hideLoading();
        fragment.getActivity().finish();

    }

}
