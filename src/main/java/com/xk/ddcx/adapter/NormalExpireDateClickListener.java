/*
 * On click, opens ModExpireDateFragmentActivity with NormalInsStrategyAdapter's context and carId.
 * The click is first reported to NBSEventTrace.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.ui.activity.ModExpireDateFragmentActivity;

class NormalExpireDateClickListener implements View.OnClickListener {
    final NormalInsStrategyAdapter adapter;

    NormalExpireDateClickListener(NormalInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ModExpireDateFragmentActivity.start(adapter.context, adapter.carId);
    }
}
