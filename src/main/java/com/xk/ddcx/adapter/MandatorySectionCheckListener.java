/*
 * Toggles the mandatory section checkbox of CustomInsStrategyAdapter, recomputes the expiry data,
 * and redraws only the item at confirmItemPostion.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MandatorySectionCheckListener implements View.OnClickListener {
    final CustomInsStrategyAdapter adapter;

    MandatorySectionCheckListener(CustomInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (adapter.isMandatorySectionCheckBoxSelected) {
            adapter.isMandatorySectionCheckBoxSelected = false;
        } else {
            double selectCommercialPrice = adapter.calcSelectCommercialPrice();
            // mandatoryPrice must parse as a double; a null or non-numeric value throws here,
            // before the flag is set.
            double totalPrice = selectCommercialPrice + Double.parseDouble(adapter.mandatoryPrice);
            adapter.isMandatorySectionCheckBoxSelected = true;

        }

        adapter.setExpireData();
        // Only that one position is refreshed, not the whole list, so other rows keep their
        // current display.
        adapter.notifyItemChanged(adapter.confirmItemPostion);
    }
}
