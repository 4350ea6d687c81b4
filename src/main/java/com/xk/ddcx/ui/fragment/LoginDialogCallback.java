/*
 * Login-success hook for the not-logged-in screen; a confirmed login triggers no action here.
 */
package com.xk.ddcx.ui.fragment;

import com.xk.ddcx.LoginDialog;

class LoginDialogCallback implements LoginDialog.LoginSuccessCallback {
    final UserNotLoginFragment fragment;

    LoginDialogCallback(UserNotLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoginConfirmed() {

    }
}
