/*
 * Receives the server reply to the Alipay order request that AliPayManager.pay sends. A business
 * error closes the loading dialog and toasts the server message. On success it records the trade
 * number on the manager and passes the reply to its status dispatch.
 */
package com.xk.ddcx.manager;

import android.app.Activity;
import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.postmodel.AliPayResponse;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class AliPayCallback extends BaseCallback<AliPayResponse> {
    final Activity activity;
    final AliPayManager manager;

    /**
     * The context goes to BaseCallback, and the activity is kept for dispatchResponse;
     * AliPayManager.pay passes the same activity for both.
     */
    AliPayCallback(AliPayManager manager, Context context, Activity activity) {
        super(context);
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError error) {
        LoadingDialog.dismiss();
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(AliPayResponse data, Response response) {
        manager.orderNo = data.getOutTradeNo();
        manager.dispatchResponse(activity, data);
    }
}
