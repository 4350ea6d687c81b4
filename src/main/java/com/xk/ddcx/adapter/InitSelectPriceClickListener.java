/*
 * On click, passes the bound item's insTypeId to CustomInsStrategyAdapter.initSelectPrice. The
 * item is captured when the listener is built, so each row needs its own listener.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InitSelectPriceClickListener implements View.OnClickListener {
    final CustomInsStrategyAdapter adapter;
    final CustomInsStrategyAdapter.AdapterItem item;

    InitSelectPriceClickListener(CustomInsStrategyAdapter adapter, CustomInsStrategyAdapter.AdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.initSelectPrice(item.insTypeId);
    }
}
