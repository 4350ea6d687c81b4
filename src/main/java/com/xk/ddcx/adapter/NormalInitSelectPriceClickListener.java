/*
 * On click, passes the bound item's insTypeId to NormalInsStrategyAdapter.initSelectPrice. The
 * item is captured when the listener is built, so each row needs its own listener.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NormalInitSelectPriceClickListener implements View.OnClickListener {
    final NormalInsStrategyAdapter adapter;
    final NormalInsStrategyAdapter.AdapterItem item;

    NormalInitSelectPriceClickListener(NormalInsStrategyAdapter adapter, NormalInsStrategyAdapter.AdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.initSelectPrice(item.insTypeId);
    }
}
