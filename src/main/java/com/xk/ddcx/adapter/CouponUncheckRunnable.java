/*
 * Clears the row's checkbox when CouponSelectClickListener posts it after a failed balance check.
 */
package com.xk.ddcx.adapter;

class CouponUncheckRunnable implements Runnable {
	final CouponSelectClickListener listener;
	CouponUncheckRunnable(CouponSelectClickListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void run() {
        listener.holder.cbStatus.setChecked(false);
    }
}
