package com.xk.ddcx.adapter;

import android.view.View;

import com.chediandian.core.util.DialogUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CouponExchangeClickListener implements View.OnClickListener {
	final CouponExchangeAdapter adapter;
	final int position;
	CouponExchangeClickListener(CouponExchangeAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // Position 0 exchanges at once, and a positive position asks for confirmation first. A
        // negative position does nothing.
        if (position == 0) {
            adapter.exchangeCoupon();
        } else if (position > 0) {//未用完提示确定
            DialogUtil.showConfirm(adapter.mContext, "兑换礼券", "您还有礼券未用完，兑换后将不在退换剩余礼券哦~~~", "取消", "确定",
                    new ExchangeConfirmDialogListener(this));
        }
    }
}
