/*
 * Retry action for the insured list's error view, which InsureListCallback attaches after an
 * error. It shows the loading dialog, then calls loadData again.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InsureListRetryClickListener implements View.OnClickListener {
    final InsureListCallback callback;

    InsureListRetryClickListener(InsureListCallback insureListCallback) {
        callback = insureListCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        callback.activity.showLoadingDialog();
        callback.activity.loadData();
    }
}
