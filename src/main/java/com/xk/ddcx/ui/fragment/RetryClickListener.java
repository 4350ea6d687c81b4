/*
 * Retry action for the order list's error view: it records the click for tracing, shows loading
 * and asks the fragment to load the orders again.
 */
package com.xk.ddcx.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener {
    final OrderListCallback callback;

    RetryClickListener(OrderListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        callback.fragment.showLoading();
        callback.fragment.loadOrders();
    }
}
