/*
 * Handles the back tap on the login dialog's toolbar. It records the click for tracing, tears down
 * the shared dialog and any loading dialog, then hides the soft keyboard for the dialog's host
 * activity.
 */
package com.xk.ddcx;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.util.KeyboardUtil;

class BackClickListener implements View.OnClickListener{
    final LoginDialog loginDialog;

    BackClickListener(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        this.loginDialog.mXKDialog.dismiss();
        this.loginDialog.mXKDialog.cancel();
        // Clearing the field makes the next show() build and inject a new dialog.
        this.loginDialog.mXKDialog = null;
        if (this.loginDialog.mLoadingDialog != null) {
            this.loginDialog.mLoadingDialog.cancel();
            this.loginDialog.mLoadingDialog = null;
        }
        KeyboardUtil.hideSoftKeyboard((Activity) this.loginDialog.mContext);
    }
}
