/*
 * Posted by LoginDialog.show with a 500 ms delay to toggle the soft keyboard; the dialog's context
 * must be an Activity for the cast.
 */
package com.xk.ddcx;

import android.app.Activity;

import com.xk.ddcx.util.KeyboardUtil;

class ShowKeyboardTask implements Runnable{
    final LoginDialog loginDialog;

    ShowKeyboardTask(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void run() {
        KeyboardUtil.toggleSoftKeyboard((Activity) this.loginDialog.mContext);
    }
}
