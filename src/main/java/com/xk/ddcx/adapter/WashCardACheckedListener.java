package com.xk.ddcx.adapter;

import android.widget.CompoundButton;

import com.xk.ddcx.util.ToastUtil;

class WashCardACheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CouponExchangeAdapter adapter;
	final CouponExchangeAdapter.WashCardExchangeViewHolder holder;
	WashCardACheckedListener(CouponExchangeAdapter adapter, CouponExchangeAdapter.WashCardExchangeViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Card A is kept only if isWithinBalance holds for it. Otherwise rbA is cleared now
            // and rbB is checked 100 ms later, after this change event returns.
            if (adapter.isWithinBalance(CouponExchangeAdapter.ID_WASH_CARD_A)) {
                adapter.selectWashCard = CouponExchangeAdapter.ID_WASH_CARD_A;
                adapter.notifyItemChanged(adapter.list.size() + 1);
            } else {
                ToastUtil.show("礼包券余额不足");
                holder.rbA.setChecked(false);
                adapter.handler.postDelayed(new WashCardFallbackRunnable(this), 100L);
            }
        }
    }
}
