/*
 * Flips the isUseGas flag on NormalInsStrategyAdapter on each click and redraws the list, so rows
 * that read the flag show the new value.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NormalUseGasClickListener implements View.OnClickListener {
    final NormalInsStrategyAdapter adapter;

    NormalUseGasClickListener(NormalInsStrategyAdapter adapter) {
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
