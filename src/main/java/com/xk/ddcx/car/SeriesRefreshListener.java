package com.xk.ddcx.car;

import android.support.v4.widget.SwipeRefreshLayout;

import com.xk.ddcx.app.XKApplication;

/**
 * 刷新车系监听器.
 */

class SeriesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SelectCarBrandActivity activity;

    SeriesRefreshListener(SelectCarBrandActivity act) {
        activity = act;
    }

    /**
     * 刷新车系监听器.
     */
    @Override
    public void onRefresh() {
        // Refetches the series of the selected brand; its ID is sent as a string.
        XKApplication.getRestClient().getCarService().listCarSeries(String.valueOf(activity.selectedBrandId), new SeriesRefreshCallback(this, activity.context));
    }
}
