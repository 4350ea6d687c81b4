/*
 * Opens a fresh description dialog for the tapped row's insurance type, using the adapter's
 * context and the insureTypeDescribeDialogStyle theme.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.dialog.InsureTypeDescribeDialog;

class InsureTypeDescribeClickListener implements View.OnClickListener {

    final CustomInsStrategyAdapter adapter;
    final CustomInsStrategyAdapter.AdapterItem item;

    InsureTypeDescribeClickListener(CustomInsStrategyAdapter adapter, CustomInsStrategyAdapter.AdapterItem adapterItem) {
        this.adapter = adapter;
        this.item = adapterItem;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        new InsureTypeDescribeDialog(adapter.context, R.style.insureTypeDescribeDialogStyle, item.insTypeId).show();
    }
}
