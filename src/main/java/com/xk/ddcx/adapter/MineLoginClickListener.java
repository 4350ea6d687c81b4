/*
 * On click, shows the shared LoginDialog instance with MineAdapter's context. A confirmed login
 * calls MineLoginCallback, which redraws the adapter.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.LoginDialog;

class MineLoginClickListener implements View.OnClickListener {
    final MineAdapter adapter;

    MineLoginClickListener(MineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        LoginDialog.getInstance().show(adapter.mContext, new MineLoginCallback(this), true);
    }

}
