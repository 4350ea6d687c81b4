/*
 * On success, hands the insured person's info fetched for the confirm-order screen to
 * ConfirmOrderActivity.applyInsuredInfo. A business error is ignored, so the screen keeps whatever
 * insured info it already shows.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.RestError;

import retrofit.client.Response;

class ConfirmOrderInsuredCallback extends BaseCallback<InsuredInfo> {

    final ConfirmOrderActivity activity;

    ConfirmOrderInsuredCallback(ConfirmOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError error) {
    }

    @Override
    public void onSuccess(InsuredInfo insuredInfo, Response response) {
        ConfirmOrderActivity.applyInsuredInfo(activity, insuredInfo);
    }
}
