/*
 * After LoginDialog confirms a login, redraws the whole MineAdapter list through the click
 * listener that opened the dialog.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.LoginDialog;

class MineLoginCallback implements LoginDialog.LoginSuccessCallback {
    final MineLoginClickListener clickListener;

    MineLoginCallback(MineLoginClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLoginConfirmed() {
        clickListener.adapter.notifyDataSetChanged();
    }
}
