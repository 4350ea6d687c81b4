/*
 * On success, hands the addressee fetched for the confirm-order screen to
 * ConfirmOrderActivity.applyAddressee. A business error is ignored, so the screen keeps whatever
 * addressee it already shows.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.RestError;

import retrofit.client.Response;

class ConfirmOrderAddresseeCallback extends BaseCallback<AddresseeInfoRespond> {

    final ConfirmOrderActivity activity;

    ConfirmOrderAddresseeCallback(ConfirmOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError error) {
    }

    @Override
    public void onSuccess(AddresseeInfoRespond addresseeInfo, Response response) {
        ConfirmOrderActivity.applyAddressee(activity, addresseeInfo);
    }
}
