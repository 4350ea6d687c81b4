/*
 * Starts the server request that makes the tapped car the user's default. It shows the
 * CarCenterActivity loading dialog, then calls setDefaultCar with the current user id and the car
 * id. The reply goes to CarDefaultCallback, which dismisses the dialog on success or on a business
 * error.
 */
package com.xk.ddcx.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.ui.activity.CarCenterActivity;

class CarDefaultClickListener implements View.OnClickListener {
	final CarCenterAdapter adapter;
	final UserCarDto car;
	CarDefaultClickListener(CarCenterAdapter adapter, UserCarDto car) {
		this.adapter = adapter;
		this.car = car;
	}
	
    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        ((CarCenterActivity)adapter.context).showLoadingDialog();
        XKApplication.getRestClient().getCarService().setDefaultCar(
                UserManager.getInstance().getUserId(), car.getCarId(), new CarDefaultCallback(this, adapter.context));
    }
}
