/*
 * Toggles the whole commercial section checkbox on CustomInsStrategyAdapter. Unchecking clears
 * every commercial and BJMP selection, while checking only sets the flag. Either way, the expiry
 * data is recomputed and the list is redrawn.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.Map;

class CommercialSectionCheckListener implements View.OnClickListener {
    final CustomInsStrategyAdapter adapter;

    CommercialSectionCheckListener(CustomInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (adapter.isCommercialSectionCheckBoxSelected) {
            adapter.isCommercialSectionCheckBoxSelected = false;

            for (Map.Entry<Integer, Boolean> entry : adapter.mapCommercialSelect.entrySet()) {
                // This is zeroed inside the loop, so the count is reset only when
                // mapCommercialSelect has at least one entry.
                adapter.selectBjmpCount = 0;
                entry.setValue(false);
            }

            for (Map.Entry<Integer, Boolean> entry : adapter.mapBJMPSelect.entrySet()) {
                entry.setValue(false);
            }
        } else {
            adapter.isCommercialSectionCheckBoxSelected = true;

        }

        // Called after the flag and both maps are updated, so setExpireData reads their new
        // values.
        adapter.setExpireData();
        adapter.notifyMyDataSetChanged();
    }
}
