/*
 * Action run once login succeeds: opens AddListActivity with MineAdapter's context.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.ui.activity.AddListActivity;

class MineAddListCallback implements MineAdapter.ActionCallback {
    final MineAdapter adapter;

    MineAddListCallback(MineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLogin() {
        AddListActivity.start(adapter.mContext);
    }
}
