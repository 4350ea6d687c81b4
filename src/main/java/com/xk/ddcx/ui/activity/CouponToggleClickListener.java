/*
 * On click, opens the app named by AppUtils.PACKAGE_NAME if it is installed on the device, and
 * otherwise starts its download. Both actions go through AppUtils with the activity's context.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.util.AppUtils;

class CouponToggleClickListener implements View.OnClickListener {

    final CouponListActivity activity;

    CouponToggleClickListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (AppUtils.isAppInstalled(activity.context, AppUtils.PACKAGE_NAME)) {
            AppUtils.openApp(activity.context, AppUtils.PACKAGE_NAME);
        } else {
            AppUtils.downloadApp(activity.context, AppUtils.PACKAGE_NAME);
        }
    }
}
