/*
 * Handles a tap on a series row. It returns the selected brand and series, both names and IDs, to
 * the calling screen as an OK result and closes the picker.
 */
package com.xk.ddcx.car;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.CarSeries;

class SeriesClickListener implements View.OnClickListener {
    final SeriesClickAdapter owner;
    final int position;

    SeriesClickListener(SeriesClickAdapter adapter, int pos) {
        owner = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The position captured at bind time indexes the activity's current series list.
        CarSeries series = owner.activity.series.get(position);
        Log.d(SelectCarBrandActivity.TAG, "选择了 brandId = " + owner.activity.selectedBrandId + " brandName = " + owner.activity.selectedBrandName
                + " seriesId = " + series.getSeriesId() + " seriesName = " + series.getSeriesName());

        Intent intent = new Intent();
        // Brand name and ID come from the earlier brand tap stored on the activity, not from the
        // series object.
        intent.putExtra("result_brand", owner.activity.selectedBrandName);
        intent.putExtra("result_brand_ID", owner.activity.selectedBrandId);
        intent.putExtra("result_series", series.getSeriesName());
        intent.putExtra("result_series_ID", series.getSeriesId());
        // The result is set before finish so that it is delivered when the activity closes.
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
