/*
 * Handles the Boolean reply of a request made for NormalInsStrategyAdapter. When the request
 * finishes, the loading dialog closes. A business error shows the server message, and success
 * opens OrderDetailActivity with the adapter's context.
 */
package com.xk.ddcx.adapter;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class NormalOrderDetailCallback extends BaseCallback<Boolean> {
    final NormalInsStrategyAdapter adapter;

    NormalOrderDetailCallback(NormalInsStrategyAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    public void onRequestFinished() {
        // super runs first, so BaseCallback's own finishing steps happen before the dialog is
        // dismissed.
        super.onRequestFinished();
        LoadingDialog.dismiss();
    }

    @Override
    public void onBusinessError(RestError error) {
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(Boolean aBoolean, Response response) {
        // The dialog is also dismissed here, before the next screen starts.
        LoadingDialog.dismiss();
        OrderDetailActivity.start(adapter.context);
    }
}
