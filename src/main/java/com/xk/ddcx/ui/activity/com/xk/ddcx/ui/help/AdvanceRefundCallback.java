/*
 * Handles the reply to an advance refund request sent from OrderDetailTypeTwo. When the request
 * finishes, the loading dialog is closed. A business error is shown as a toast with its message.
 * On success a "操作成功" toast is shown and the owner page's activity is finished.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class AdvanceRefundCallback extends BaseCallback< MyOrderDetail > {
    final OrderDetailTypeTwo owner;

    AdvanceRefundCallback(OrderDetailTypeTwo owner, Context context) {
        super(context);

        this.owner = owner;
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
    public void onSuccess(MyOrderDetail data, Response response) {
        LoadingDialog.dismiss();
        ToastUtil.show("操作成功");
        owner.activity.finish();
    }
}
