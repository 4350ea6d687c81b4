/*
 * Handles the reply to the refund request sent by RefundConfirmListener. When the request
 * finishes, the loading dialog the listener opened is closed. A business error is shown as a toast
 * with its message. On success a "操作成功" toast is shown and the order page's activity is finished.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class RefundRequestCallback extends BaseCallback< MyOrderDetail > {
    final RefundConfirmListener confirmListener;

    RefundRequestCallback(RefundConfirmListener confirmListener, Context context) {
        super(context);

        this.confirmListener = confirmListener;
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
        // The activity is reached through the listener's page.
        confirmListener.orderPage.activity.finish();
    }
}
