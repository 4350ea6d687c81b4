/*
 * Toggles one commercial insurance item in the CustomInsStrategyAdapter selection maps, then
 * redraws the list. Deselecting an item also clears its BJMP flag and keeps selectBjmpCount in
 * step.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CommercialItemClickListener implements View.OnClickListener {
    final CustomInsStrategyAdapter adapter;
    final CustomInsStrategyAdapter.AdapterItem item;

    CommercialItemClickListener(CustomInsStrategyAdapter adapter, CustomInsStrategyAdapter.AdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // mapCommercialSelect must hold an entry for item.insTypeId; a missing entry unboxes null
        // and throws NullPointerException.
        if (!adapter.mapCommercialSelect.get(item.insTypeId)) {
            adapter.mapCommercialSelect.put(item.insTypeId, true);
        } else {
            adapter.mapCommercialSelect.put(item.insTypeId, false);
            // The count drops only when the item's BJMP flag was true and the count is positive,
            // so it never goes below zero. For example, a count of 2 with the flag set becomes 1.
            if (adapter.selectBjmpCount > 0 && adapter.mapBJMPSelect.get(item.insTypeId) != null && adapter.mapBJMPSelect.get(item.insTypeId)) {
                adapter.selectBjmpCount--;
            }

            adapter.mapBJMPSelect.put(item.insTypeId, false);
        }

        adapter.notifyMyDataSetChanged();
    }
}
