/*
 * On click, asks CustomInsStrategyAdapter to run generateBJMPList, after reporting the click to
 * NBSEventTrace.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class GenerateBjmpClickListener implements View.OnClickListener {
    final CustomInsStrategyAdapter adapter;

    GenerateBjmpClickListener(CustomInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        adapter.generateBJMPList();
    }
}
