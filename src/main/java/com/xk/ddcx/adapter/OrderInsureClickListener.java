/*
 * Passes the tapped order to the adapter's getInsureedNeedIdentityInfo, the same call
 * OrderPayClickListener makes for orders in status 6.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.MyOrderDto;

class OrderInsureClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final MyOrderDto order;
	OrderInsureClickListener(OrderListAdapter adapter, MyOrderDto order) {
		this.adapter = adapter;
		this.order = order;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        adapter.getInsureedNeedIdentityInfo(order);
    }
}
