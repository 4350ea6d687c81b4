/*
 * Handles a tap on a brand row. It records the chosen brand on the activity, opens the series
 * drawer with its spinner running, and requests that brand's series. SeriesFetchCallback later
 * fills the series list and stops the spinner.
 */
package com.xk.ddcx.car;

import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.CarBrand;

class BrandClickListener implements View.OnClickListener {
    final BrandClickAdapter owner;
    final int position;

    BrandClickListener(BrandClickAdapter adapter, int pos) {
        owner = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The position captured at bind time indexes the activity's current brands list.
        CarBrand brand = owner.activity.brands.get(position);
        owner.activity.selectedBrandName = brand.getBrandName();
        if (brand.getBrandId() != owner.activity.selectedBrandId) {
            //点击的品牌不一样，刷新原来的车系列表
            owner.activity.seriesRecycler.getAdapter().notifyDataSetChanged();
        }
        // The ID is stored only after the comparison above, because that comparison needs the
        // previous selection.
        owner.activity.selectedBrandId = brand.getBrandId();

        Log.d(SelectCarBrandActivity.TAG, "brandId = " + owner.activity.selectedBrandId + " brandName = " + owner.activity.selectedBrandName);
        owner.activity.drawerLayout.openDrawer(owner.activity.seriesRefresh);
        owner.activity.seriesRefresh.setRefreshing(true);
        // The brand ID is sent as a string, for example 12 becomes "12".
        XKApplication.getRestClient().getCarService().listCarSeries(String.valueOf(owner.activity.selectedBrandId), new SeriesFetchCallback(this, owner.activity.context));
    }
}
