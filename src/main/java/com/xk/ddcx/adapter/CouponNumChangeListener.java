package com.xk.ddcx.adapter;

import com.xk.ddcx.rest.model.ExchangeCoupon;
import com.xk.ddcx.util.ToastUtil;
import com.xk.ddcx.widget.AddMinusView;

class CouponNumChangeListener implements AddMinusView.OnNumChangeListener {
	final CouponExchangeAdapter adapter;
	final ExchangeCoupon coupon;
	final com.xk.ddcx.adapter.CouponExchangeAdapter.CouponExchangeViewHolder holder;
	CouponNumChangeListener(CouponExchangeAdapter adapter, ExchangeCoupon coupon, CouponExchangeAdapter.CouponExchangeViewHolder holder) {
		this.adapter = adapter;
		this.coupon = coupon;
		this.holder = holder;
	}
	
    @Override
    public void onNumChange(int num) {
        // The new count is applied first so isWithinBalance sees it. On failure, both the model
        // and the stepper go back to the old count.
        int pre = coupon.getNum();
        coupon.setNum(num);
        if (adapter.isWithinBalance(adapter.selectWashCard)) {
            holder.cbStatus.setChecked(num > 0);
            coupon.setSelected(num > 0);
            // With 3 coupons this is index 4 when the wash card group is enabled, otherwise 3.
            adapter.notifyItemChanged(adapter.list.size() + (adapter.isEnableWashCardGroup ? 1 : 0));
        } else {
            ToastUtil.show("礼包券余额不足");
            coupon.setNum(pre);
            holder.addOrMinusView.setNum(pre);
        }
    }
}
