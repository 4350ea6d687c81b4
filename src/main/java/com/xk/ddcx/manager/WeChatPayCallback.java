/*
 * Handles the order service's WeChat prepay reply. On success it stores the trade number on the
 * WeChatPay instance and passes the response to dispatchResponse with the dispatch context. On a
 * business error it dismisses the loading dialog and shows the server's message.
 */
package com.xk.ddcx.manager;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.postmodel.WXPayResponse;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class WeChatPayCallback extends BaseCallback<WXPayResponse> {

    final WeChatPay payment;
    final Context dispatchContext;

    WeChatPayCallback(WeChatPay payment, Context context, Context dispatchContext) {
        super(context);
        this.payment = payment;
        this.dispatchContext = dispatchContext;
    }

    @Override
    public void onSuccess(WXPayResponse payResponse, Response response) {
        payment.orderNo = payResponse.getOutTradeNo();
        payment.dispatchResponse(dispatchContext, payResponse);
    }

    @Override
    public void onBusinessError(RestError error) {
        LoadingDialog.dismiss();
        ToastUtil.show(error.getMsg());
    }
}
