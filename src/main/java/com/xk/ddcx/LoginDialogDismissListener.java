/*
 * Runs whenever the login dialog is dismissed and returns it to a blank state. The code button
 * gets its label back and is enabled, both inputs are emptied, and the countdown and any loading
 * dialog are cancelled and cleared.
 */
package com.xk.ddcx;

import android.content.DialogInterface;

class LoginDialogDismissListener implements DialogInterface.OnDismissListener{
    final LoginDialog loginDialog;

    LoginDialogDismissListener(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.loginDialog.mGetCode.setText(R.string.login_get_code);
        this.loginDialog.mGetCode.setEnabled(true);
        this.loginDialog.mCode.setText(null);
        this.loginDialog.mPhone.setText(null);
        if (this.loginDialog.mTime != null) {
            this.loginDialog.mTime.cancel();
            this.loginDialog.mTime = null;
        }

        if (this.loginDialog.mLoadingDialog != null) {
            this.loginDialog.mLoadingDialog.cancel();
            this.loginDialog.mLoadingDialog = null;
        }
    }
}
