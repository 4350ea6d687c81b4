/*
 * Action run once login succeeds: opens CarCenterActivity with MineAdapter's context.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.ui.activity.CarCenterActivity;

class MineCarCenterCallback implements MineAdapter.ActionCallback {
    final MineAdapter adapter;

    MineCarCenterCallback(MineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLogin() {
        CarCenterActivity.start(adapter.mContext);
    }
}
