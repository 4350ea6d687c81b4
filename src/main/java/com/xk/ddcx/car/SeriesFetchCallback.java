/*
 * Receives the series of a tapped brand, replaces the activity's series list, redraws the series
 * view and stops the drawer's spinner. A business error only shows a toast.
 */
package com.xk.ddcx.car;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CarSeries;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

class SeriesFetchCallback extends BaseCallback<List<CarSeries>> {
    final BrandClickListener owner;

    SeriesFetchCallback(BrandClickListener listener, Context cxt) {
        super(cxt);
        owner = listener;
    }

    @Override
    public void onBusinessError(RestError restError) {
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(List<CarSeries> baseModels, retrofit.client.Response response) {
        // Reaches the activity through the click listener and then its adapter.
        owner.owner.activity.series = baseModels;
        owner.owner.activity.seriesRecycler.getAdapter().notifyDataSetChanged();
        owner.owner.activity.seriesRefresh.setRefreshing(false);
    }
}
