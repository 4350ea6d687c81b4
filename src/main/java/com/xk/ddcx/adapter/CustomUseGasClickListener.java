/*
 * Flips the isUseGas flag on CustomInsStrategyAdapter on each click and redraws the list, so rows
 * that read the flag show the new value.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CustomUseGasClickListener implements View.OnClickListener {
    final CustomInsStrategyAdapter adapter;

    CustomUseGasClickListener(CustomInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (adapter.isUseGas) {
            adapter.isUseGas = false;
        } else {
            adapter.isUseGas = true;
        }

        adapter.notifyMyDataSetChanged();
    }
}
