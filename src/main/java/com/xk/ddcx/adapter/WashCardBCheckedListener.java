package com.xk.ddcx.adapter;

import android.widget.CompoundButton;

class WashCardBCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final CouponExchangeAdapter adapter;
	WashCardBCheckedListener(CouponExchangeAdapter adapter) {
		this.adapter = adapter;
	}
	
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Card B needs no balance check; only the item at list.size() + 1 is redrawn.
            adapter.selectWashCard = CouponExchangeAdapter.ID_WASH_CARD_B;
            adapter.notifyItemChanged(adapter.list.size() + 1);
        }
    }
}
