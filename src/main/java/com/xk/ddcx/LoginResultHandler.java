/*
 * Receives the outcome of UserManager.login. On success it broadcasts login to the registered
 * listeners, then either opens the add-car screen or calls the caller's confirm callback, and
 * dismisses the dialog. On failure it toasts the message, which must be a String.
 */
package com.xk.ddcx;

import android.app.Activity;

import com.xk.ddcx.car.AddOrEditCarActivity;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserInfo;
import com.xk.ddcx.util.ToastUtil;

class LoginResultHandler implements LoginDialog.LoginResultListener {
    final LoginDialog loginDialog;

    LoginResultHandler(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        LoginStateNotifier.getInstance().notifyLoginSuccess();
        // The add-car screen replaces the callback only when the jump is forced and the user has
        // no default car.
        if (this.loginDialog.isNeedForceJumpToAddCar && UserManager.getInstance().getDefaultCar() == null) {
            AddOrEditCarActivity.start((Activity) this.loginDialog.mContext, 2, null, false);
        } else {
            this.loginDialog.mCallback.onLoginConfirmed();
        }
        if (this.loginDialog.mXKDialog != null && this.loginDialog.mXKDialog.isShowing()) {
            this.loginDialog.mXKDialog.dismiss();
            this.loginDialog.mXKDialog = null;
        }
    }

    @Override
    public void onLoginFailed(Object message) {
        ToastUtil.show((String) message);
    }
}
