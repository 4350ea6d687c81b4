/*
 * Handles the policy details request for InsDetailActivity. On success it stores the policy on the
 * activity and renders it through InsDetailActivity.showPolicy; a business error shows its message
 * as a toast.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.OrderDetailPolicy;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class InsDetailPolicyCallback extends BaseCallback<OrderDetailPolicy> {

    final InsDetailActivity activity;

    InsDetailPolicyCallback(InsDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError error){
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(OrderDetailPolicy orderDetailPolicy, Response response){
        // Stored first, so the activity's policy field already holds this result while showPolicy
        // runs.
        activity.policy = orderDetailPolicy;
        InsDetailActivity.showPolicy(activity, orderDetailPolicy);
    }
}
