/*
 * Error-view click that repeats the car list request. It shows the loading dialog and reloads with
 * the listener of the failed callback, so the result reaches the same receiver.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RetryClickListener implements View.OnClickListener
{
    final CarListCallback callback;

    RetryClickListener(CarListCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);
        callback.activity.showLoadingDialog();
        callback.activity.getUserCarList(callback.listener);
    }

}
