/*
 * Opens AddOrEditCarActivity for the tapped car from the adapter's context, which must be an
 * Activity or the cast fails; 1 and true are passed through as given.
 */
package com.xk.ddcx.adapter;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.car.AddOrEditCarActivity;
import com.xk.ddcx.rest.model.UserCarDto;

class CarEditClickListener implements View.OnClickListener {
	final CarCenterAdapter adapter;
	final UserCarDto car;
	CarEditClickListener(CarCenterAdapter adapter, UserCarDto car) {
		this.adapter = adapter;
		this.car = car;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        AddOrEditCarActivity.start((Activity)adapter.context, 1, car, true);
    }
}
