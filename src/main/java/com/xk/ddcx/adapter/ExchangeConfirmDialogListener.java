/*
 * Answers the dialog shown before exchanging while balance is left: the positive button runs the
 * adapter's exchange, and the negative button does nothing.
 */
package com.xk.ddcx.adapter;

import com.chediandian.core.util.DialogUtil;

class ExchangeConfirmDialogListener implements DialogUtil.DialogButtonListener {
	final CouponExchangeClickListener listener;
	ExchangeConfirmDialogListener(CouponExchangeClickListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void positiveButtonClick() {
        listener.adapter.exchangeCoupon();
    }

    @Override
    public void negativeButtonClick() {
    }
}
