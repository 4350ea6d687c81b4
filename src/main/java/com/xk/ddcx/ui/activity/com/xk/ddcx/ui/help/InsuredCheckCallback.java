/*
 * Reply to the insured-info check made before paying. It either opens CommitIdentityActivity for
 * the order or calls the owner's onPaymentRequired, which OrderDetailTypeFive overrides to open
 * PayActivity.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsuredInfoCheckResp;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.activity.CommitIdentityActivity;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class InsuredCheckCallback extends BaseCallback<InsuredInfoCheckResp> {
    final OrderDetailBase owner;

    InsuredCheckCallback(OrderDetailBase base, Context context) {
        super(context);
        this.owner = base;
    }

    @Override
    public void onBusinessError(RestError restError) {
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(InsuredInfoCheckResp resp, Response response) {
        int status = resp.getType();
        // a non-zero type means identity info still has to be submitted
        if (status != 0) {
            // The order id is narrowed to int for CommitIdentityActivity, and the whole check
            // response is handed over with it.
            CommitIdentityActivity.start(owner.activity, resp, owner.orderDetail.getId().intValue());
        } else {
            owner.onPaymentRequired();
        }
    }

}
