/*
 * Receives the server reply to the quick-pay request. A business error closes the loading dialog
 * and toasts its message. On success it records the trade number, closes the dialog and passes the
 * reply to the manager's dispatchResponse.
 */
package com.xk.ddcx.manager;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.postmodel.QuickPayResponse;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class QuickPayCallback extends BaseCallback<QuickPayResponse> {
    final Context context;
    final QuickPayManager manager;

    /**
     * context goes to BaseCallback and dispatchContext to dispatchResponse; requestQuickPay passes
     * the same value for both.
     */
    QuickPayCallback(QuickPayManager manager, Context context, Context dispatchContext) {
        super(context);
        this.manager = manager;
        this.context = dispatchContext;
    }

    @Override
    public void onBusinessError(RestError error) {
        LoadingDialog.dismiss();
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(QuickPayResponse data, Response response) {
        manager.orderNo = data.getOutTradeNo();
        LoadingDialog.dismiss();
        manager.dispatchResponse(context, data);
    }

}
