/*
 * Action run once login succeeds: opens CouponListActivity with MineAdapter's context.
 */
package com.xk.ddcx.adapter;

import com.xk.ddcx.ui.activity.CouponListActivity;

class MineCouponListCallback implements MineAdapter.ActionCallback {
    final MineAdapter adapter;

    MineCouponListCallback(MineAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLogin() {
        CouponListActivity.start(adapter.mContext);
    }
}
