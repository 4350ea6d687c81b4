/*
 * Handles the result of a pull-to-refresh on the series list. Success replaces the activity's
 * series and redraws the list, and both outcomes stop the spinner.
 */
package com.xk.ddcx.car;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CarSeries;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

/**
 * 刷新车系回调.
 */

class SeriesRefreshCallback extends BaseCallback<List<CarSeries>> {
    final SeriesRefreshListener owner;

    SeriesRefreshCallback(SeriesRefreshListener listener, Context cxt) {
        super(cxt);
        owner = listener;
    }

    @Override
    public void onBusinessError(RestError restError) {
        // A toast is shown and the refresh indicator stops; the list is not touched.
        ToastUtil.show(restError.getMsg());
        owner.activity.seriesRefresh.setRefreshing(false);
    }

    @Override
    public void onSuccess(List<CarSeries> baseModels, retrofit.client.Response response) {
        // The list is replaced wholesale rather than merged, which is why the whole adapter is
        // notified.
        owner.activity.series = baseModels;
        owner.activity.seriesRecycler.getAdapter().notifyDataSetChanged();
        owner.activity.seriesRefresh.setRefreshing(false);
    }
}
