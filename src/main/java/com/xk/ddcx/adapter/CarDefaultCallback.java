/*
 * Receives the server's answer to the set-default-car request that CarDefaultClickListener starts,
 * and brings the car list in line with it. Both outcomes dismiss the CarCenterActivity loading
 * dialog and redraw the list.
 */
package com.xk.ddcx.adapter;

import android.content.Context;

import com.xk.ddcx.LoginStateNotifier;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.ui.activity.CarCenterActivity;
import com.xk.ddcx.util.ToastUtil;

import java.util.Iterator;

import retrofit.client.Response;

class CarDefaultCallback  extends BaseCallback<String> {
	final CarDefaultClickListener listener;
	CarDefaultCallback(CarDefaultClickListener listener, Context ctx) {
		super(ctx);
		this.listener = listener;
	}
	
	@Override
	public void onBusinessError(RestError error) {
		ToastUtil.show(error.getMsg());
		// On a business error the tapped car is marked as not default, whatever its flag was
		// before.
		listener.car.setCarDefault(0);
		listener.adapter.notifyDataSetChanged();
		((CarCenterActivity)listener.adapter.context).dimissLoadingDialog();
	}
	
	@Override
	public void onSuccess(String t, Response response) {
		((CarCenterActivity)listener.adapter.context).dimissLoadingDialog();
		ToastUtil.show(t);
		// Every car in the list is cleared first so that, once the tapped car is set to 1 below,
		// it is the only one flagged. The user manager then stores it as the default and login
		// listeners are notified.
		Iterator<UserCarDto> it = listener.adapter.list.iterator();
		while (it.hasNext()) {
			UserCarDto car = it.next();
			car.setCarDefault(0);
		}
		listener.car.setCarDefault(1);
		UserManager.getInstance().setDefaultCar(listener.car);
		LoginStateNotifier.getInstance().notifyLoginSuccess();
		listener.adapter.notifyDataSetChanged();
	}
}
