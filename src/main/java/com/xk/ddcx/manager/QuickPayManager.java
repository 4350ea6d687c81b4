/*
 * Runs a quick payment through one shared instance. pay stores the activity, marks the PayInfo
 * with method 5, installs the default listener and posts the order; QuickPayCallback hands the
 * reply to dispatchResponse. On the success status handlePayResponse opens PayWapActivity with the
 * returned submit URL. On the redirect status onPayStatusDone reports a prepay of 0 to the
 * listener, which by default closes the activity.
 */
package com.xk.ddcx.manager;

import android.app.Activity;
import android.content.Context;

import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.postmodel.PayInfo;
import com.xk.ddcx.rest.postmodel.QuickPayResponse;
import com.xk.ddcx.ui.activity.PayWapActivity;

public class QuickPayManager extends BasePayManager {
    private static QuickPayManager instance;
    private QuickPayListener quickPayListener;

    public static interface QuickPayListener {
        void onPrePay(int amount);
    }


    @Override
    protected void handlePayResponse(PayResponse rsp) {
        QuickPayResponse quickPay = (QuickPayResponse) rsp;
        // Uses the activity stored by pay, so requestQuickPay called on its own relies on the
        // activity from the last pay.
        PayWapActivity.start(activity, quickPay.getResp().getSubmitUrl(), 1);
    }

    @Override
    protected void onPayStatusDone() {
        notifyPrePay(0);
    }

    private QuickPayManager() {
    }


    public static QuickPayManager getInstance() {
        if (instance == null) {
            instance = new QuickPayManager();
        }
        return instance;
    }

    /**
     * pay replaces the listener, so a custom one must be set after calling pay.
     */
    public void setQuickPayListener(QuickPayListener listener) {
        this.quickPayListener = listener;
    }

    public void notifyPrePay(int amount) {
        if (quickPayListener != null) {
            quickPayListener.onPrePay(amount);
        }
    }

    @Override
    public void pay(Activity activity, PayInfo payInfo) {
        this.activity = activity;
        payInfo.setOrderPaymentMethod(5);
        registerDefaultListener();
        requestQuickPay(payInfo, activity);
    }

    private void registerDefaultListener() {
        this.setQuickPayListener(new QuickPayListenerAdapter(this));
    }

    public void requestQuickPay(PayInfo payInfo, Context context) {
        XKApplication.getRestClient().getOrderService().payByQuick(payInfo, new QuickPayCallback(this, context, context));
    }
}
