/*
 * Loads invalid-pay information for MainActivity, stores it in XKApplication and caches its
 * default prepay amount. After each business error it retries through InvalidPayRetryRunnable.
 */
package com.xk.ddcx.ui;

import android.content.Context;

import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InvalidPayInfo;
import com.xk.ddcx.rest.model.RestError;

 class InvalidPayCallback extends BaseCallback<InvalidPayInfo> {

    final MainActivity activity;

    InvalidPayCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError e) {
        // Each business error schedules a fresh loadInvalidPayInfo call 2000 ms later on the
        // activity's handler.
        activity.handler.postDelayed(new InvalidPayRetryRunnable(this), 2000L);
    }

    @Override
    public void onSuccess(InvalidPayInfo info, retrofit.client.Response response) {
        XKApplication.getInstance().setInvalidPayInfo(info);
        // The amount is divided by 100 before it is saved, so 5000 is stored as 50.
        PayDataCache.getInstance().savePrePayAmount(info.getDefPrepayAmount()/100);
    }
}
