/*
 * Handler on the creating thread's looper, used for LoginDialog's delayed tasks; handleMessage is
 * empty, so only posted runnables take effect.
 */
package com.xk.ddcx;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler{
    final LoginDialog loginDialog;

    LoginHandler(LoginDialog loginDialog) {
        super();
        this.loginDialog = loginDialog;
    }

    @Override
    public void handleMessage(Message message) {
    }
}
