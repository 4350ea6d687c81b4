/*
 * Bridges a LoginDialog success to a MineAdapter action: once the login is confirmed, the wrapped
 * ActionCallback's onLogin runs.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.LoginDialog;

class ActionLoginCallback implements LoginDialog.LoginSuccessCallback {
    final MineAdapter adapter;
    final MineAdapter.ActionCallback callback;

    ActionLoginCallback(MineAdapter adapter, MineAdapter.ActionCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onLoginConfirmed() {
        callback.onLogin();
    }
}
