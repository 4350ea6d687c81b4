package com.xk.ddcx;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The login button is enabled only while phone and code are long enough (LoginDialog.judgeIsLogin).
 */
class PhoneTextWatcher implements TextWatcher {
    final LoginDialog loginDialog;

    PhoneTextWatcher(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.loginDialog.btnLogin.setEnabled(this.loginDialog.judgeIsLogin());
    }
}
