package com.xk.ddcx.adapter;

import android.view.View;

import com.chediandian.core.util.DialogUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CouponExchangeClickListener implements View.OnClickListener {
	final CouponExchangeAdapter adapter;
	final int leftBalance;
	CouponExchangeClickListener(CouponExchangeAdapter adapter, int leftBalance) {
		this.adapter = adapter;
		this.leftBalance = leftBalance;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // A balance of 0 exchanges at once, and a positive balance asks for confirmation first. A
        // negative balance does nothing.
        if (leftBalance == 0) {
            adapter.exchangeCoupon();
        } else if (leftBalance > 0) {//未用完提示确定
            DialogUtil.showConfirm(adapter.mContext, "兑换礼券", "您还有礼券未用完，兑换后将不在退换剩余礼券哦~~~", "取消", "确定",
                    new ExchangeConfirmDialogListener(this));
        }
    }
}
