/*
 * Connects the brand list's pull-to-refresh gesture to the activity, which reloads the brands
 * through its own loadBrands method.
 */
package com.xk.ddcx.car;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * 刷新品牌监听器.
 */

class BrandRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SelectCarBrandActivity activity;

    BrandRefreshListener(SelectCarBrandActivity act) {
        activity = act;
    }

    @Override
    public void onRefresh() {
        activity.loadBrands();
    }
}
