package com.xk.ddcx.ui.activity;

import com.xk.ddcx.dialog.CouponSelectDialog;

/**
 * Hands the bonus coupon picked in the dialog to the pay screen.
 */
class PayBonusSelectCallback implements CouponSelectDialog.SelectCallBack {
    final PayActivity activity;

    PayBonusSelectCallback(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onSelectChanged(int pos) {
        activity.selectBonusCoupon(pos);
    }
}
