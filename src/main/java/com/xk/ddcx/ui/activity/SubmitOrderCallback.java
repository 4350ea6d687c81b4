/*
 * Handles the order submission from ConfirmOrderActivity. On success it saves the new order id for
 * the user, copies the held order's insurance type onto the response, and opens payment when
 * needPayment is true or the commit-success screen otherwise. The loading dialog is closed in
 * onRequestFinished and on success; a business error toasts its message.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.SubmitOrderResponse;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class SubmitOrderCallback extends BaseCallback<SubmitOrderResponse> {

    final ConfirmOrderActivity activity;

    SubmitOrderCallback(ConfirmOrderActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        LoadingDialog.dismiss();
    }

    @Override
    public void onBusinessError(RestError error) {
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(SubmitOrderResponse response, Response r) {
        LoadingDialog.dismiss();
        // The order id arrives as a string and is parsed to an int; an id that is not numeric
        // throws NumberFormatException before either screen opens.
        UserManager.getInstance().saveOrderId(Integer.parseInt(response.getOrderId()));
        response.setInsType(activity.orderHolder.getOrder().getInsType());
        if (activity.needPayment()) {
            PayActivity.launch(activity.context, response);
        } else {
            CommitSuccessActivity.launch(activity.context, 2);
        }
    }
}
