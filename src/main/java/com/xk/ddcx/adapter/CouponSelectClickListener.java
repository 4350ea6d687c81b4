/*
 * Toggles a coupon row in the exchange list. Unselecting sets the row's stepper to 0. Selecting
 * tries a count of 1 and keeps it only if the adapter's balance check passes with the currently
 * chosen wash card.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.ExchangeCoupon;

class CouponSelectClickListener implements View.OnClickListener {
	final CouponExchangeAdapter adapter;
	final ExchangeCoupon coupon;
	final com.xk.ddcx.adapter.CouponExchangeAdapter.CouponExchangeViewHolder holder;
	CouponSelectClickListener(CouponExchangeAdapter adapter, ExchangeCoupon coupon, CouponExchangeAdapter.CouponExchangeViewHolder holder) {
		this.adapter = adapter;
		this.coupon = coupon;
		this.holder = holder;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        if (coupon.isSelected()) {
            holder.addOrMinusView.setNum(0);
        } else {
            // The model takes 1 before the check so isWithinBalance counts it. On failure the old
            // count is restored and CouponUncheckRunnable clears the checkbox 100 ms later.
            int pre = coupon.getNum();
            coupon.setNum(1);
            if (adapter.isWithinBalance(adapter.selectWashCard)) {
                holder.addOrMinusView.setNum(1);
            } else {
                coupon.setNum(pre);
                adapter.handler.postDelayed(new CouponUncheckRunnable(this), 100L);
            }
        }
    }
}
