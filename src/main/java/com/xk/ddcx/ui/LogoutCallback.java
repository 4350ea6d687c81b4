/*
 * Handles the server's logout reply started by LogoutConfirmListener. The loading dialog is
 * closed, and only on success is the local session cleared through UserManager.
 */
package com.xk.ddcx.ui;

import android.content.Context;

import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ToastUtil;

class LogoutCallback extends BaseCallback<String> {

    final LogoutConfirmListener listener;

    LogoutCallback(LogoutConfirmListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    /**
     * Runs once the request ends, whatever the outcome, so the loading dialog also closes on
     * errors.
     */
    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        LoadingDialog.dismiss();
    }

    @Override
    public void onBusinessError(RestError e) {
        // The user stays logged in locally and only the server's message is shown.
        ToastUtil.show(e.getMsg());
    }

    @Override
    public void onSuccess(String result, retrofit.client.Response response) {
        LoadingDialog.dismiss();
        UserManager.getInstance().logout();
    }
}
