/*
 * Retry action for the addressee list's error view. It shows the loading dialog, then reloads
 * through the activity held by the callback.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AddressRetryClickListener implements View.OnClickListener {
    final AddresseeListCallback callback;

    AddressRetryClickListener(AddresseeListCallback addresseeListCallback) {
        callback = addresseeListCallback;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        callback.activity.showLoadingDialog();
        callback.activity.loadData();
    }
}
