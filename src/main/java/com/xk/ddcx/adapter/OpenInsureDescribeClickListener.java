/*
 * Shows an InsureTypeDescribeDialog with the insureTypeDescribeDialogStyle theme and
 * CustomInsStrategyAdapter's context.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.R;
import com.xk.ddcx.dialog.InsureTypeDescribeDialog;

class OpenInsureDescribeClickListener implements View.OnClickListener {
    final CustomInsStrategyAdapter adapter;

    OpenInsureDescribeClickListener(CustomInsStrategyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // 0 is passed as the insurance type id, so this dialog is not tied to any row's item.
        InsureTypeDescribeDialog describeDialog = new InsureTypeDescribeDialog(adapter.context, R.style.insureTypeDescribeDialogStyle,
                0);
        describeDialog.show();
    }
}
