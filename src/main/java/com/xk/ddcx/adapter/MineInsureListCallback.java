/*
 * Action run once login succeeds: opens InsureListActivity with MineAdapter's context.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.ui.activity.InsureListActivity;

class MineInsureListCallback implements MineAdapter.ActionCallback {
    final MineAdapter adapter;

    MineInsureListCallback(MineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLogin() {
        InsureListActivity.start(adapter.mContext);
    }
}
