/*
 * Opens the detail screen for the tapped order from the host activity of the adapter's fragment,
 * which getActivity returns only while the fragment is attached.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.ui.activity.OrderDetailActivity;

class OrderDetailClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final MyOrderDto order;
	OrderDetailClickListener(OrderListAdapter adapter, MyOrderDto order) {
		this.adapter = adapter;
		this.order = order;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        OrderDetailActivity.start(adapter.mFragment.getActivity(), order);
    }
}
