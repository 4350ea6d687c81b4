/*
 * Click handler for one car model row. It returns the row's model id and name to the caller with
 * RESULT_OK and finishes SelectCarModelActivity.
 */
package com.xk.ddcx.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.rest.model.CarModel;

class CarModelClickListener implements View.OnClickListener {

    final SelectCarModelActivity.CarModelAdapter adapter;

    final CarModel carModel;

    CarModelClickListener(SelectCarModelActivity.CarModelAdapter adapter, CarModel carModel) {
        this.adapter = adapter;
        this.carModel = carModel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent();
        // The model is sent under the keys "result_brand_id" and "result_brand_name", so the
        // caller must read those keys to get it.
        intent.putExtra("result_brand_id", carModel.getModelId());
        intent.putExtra("result_brand_name", carModel.getModelName());
        adapter.activity.setResult(Activity.RESULT_OK, intent);
        adapter.activity.finish();
    }
}
