/*
 * On click, asks NormalInsStrategyAdapter to run generateBJMPList, after reporting the click to
 * NBSEventTrace.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NormalBjmpClickListener implements View.OnClickListener {
    final NormalInsStrategyAdapter adapter;

    NormalBjmpClickListener(NormalInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.generateBJMPList();
    }
}
