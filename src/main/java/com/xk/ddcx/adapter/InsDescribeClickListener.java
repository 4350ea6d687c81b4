/*
 * Shows an InsureTypeDescribeDialog for one NormalInsStrategyAdapter item, passing that item's
 * insTypeId and the insureTypeDescribeDialogStyle theme.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.dialog.InsureTypeDescribeDialog;

class InsDescribeClickListener implements View.OnClickListener {
    final NormalInsStrategyAdapter adapter;
    final NormalInsStrategyAdapter.AdapterItem item;

    InsDescribeClickListener(NormalInsStrategyAdapter adapter, NormalInsStrategyAdapter.AdapterItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A new dialog is built on every click, using the adapter's context, which must be able to
        // show a dialog.
        InsureTypeDescribeDialog describeDialog = new InsureTypeDescribeDialog(adapter.context, R.style.insureTypeDescribeDialogStyle,
                item.insTypeId);
        describeDialog.show();
    }
}
