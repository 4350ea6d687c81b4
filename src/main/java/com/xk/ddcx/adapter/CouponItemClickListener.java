/*
 * Opens the coupon exchange screen for the tapped coupon, using the adapter's context; a coupon
 * whose id is 0 is ignored, so tapping it does nothing.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.ui.activity.CouponExchangeFragmentActivity;

class CouponItemClickListener implements View.OnClickListener {

    final CouponListAdapter adapter;
    final InsCouponDto coupon;

    CouponItemClickListener(CouponListAdapter adapter, InsCouponDto coupon) {
        this.adapter = adapter;
        this.coupon = coupon;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (coupon.getId() != 0) {
            CouponExchangeFragmentActivity.start(adapter.mContext, coupon.getId(), true);
        }
    }
}
