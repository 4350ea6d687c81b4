/*
 * Runnable that loads invalid-pay info through MainActivity and then refreshes the coupon data in
 * PayDataCache.
 */
package com.xk.ddcx.ui;

import com.xk.ddcx.manager.PayDataCache;

class InitRunnable implements Runnable {
    final MainActivity activity;

    InitRunnable(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.loadInvalidPayInfo();
        PayDataCache.getInstance().refreshCouponFunc(activity);
    }
}
