/*
 * Click handler for one city row. It puts the city's id and name into the result intent under
 * "result_city_id" and "result_city_name", sets RESULT_OK, and finishes SelectCityActivity so the
 * caller receives the choice.
 */
package com.xk.ddcx.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.CityBean;

class CityClickListener implements View.OnClickListener {

    final SelectCityActivity.CityPickerAdapter adapter;

    final CityBean city;

    CityClickListener(SelectCityActivity.CityPickerAdapter adapter, CityBean city) {
        this.adapter = adapter;
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        intent.putExtra("result_city_id", city.getCityId());
        intent.putExtra("result_city_name", city.getCityName());
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
