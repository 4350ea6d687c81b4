/*
 * Receives the province list for the address form and passes it to the activity's static
 * showProvinces helper. A business error only shows the message, leaving the province spinner
 * unchanged.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.ProvincesList;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class ProvincesCallback extends BaseCallback<ProvincesList> {
    final AddOrEditAddressActivity activity;

    ProvincesCallback(AddOrEditAddressActivity addOrEditAddressActivity, Context context) {
        super(context);
        activity = addOrEditAddressActivity;
    }

    @Override
    public void onBusinessError(RestError error) {
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(ProvincesList result, Response response) {
        AddOrEditAddressActivity.showProvinces(activity, result);
    }
}
