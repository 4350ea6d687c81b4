/*
 * Fills the address form's town spinner with a new TownAdapter for each town list received. A
 * business error only shows a toast and leaves the earlier towns in place.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.adapter.TownAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.Town;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class TownListCallback extends BaseCallback<List<Town>> {
	final AddOrEditAddressActivity activity;

	TownListCallback(AddOrEditAddressActivity addOrEditAddressActivity,
			Context context) {
		super(context);
		activity = addOrEditAddressActivity;
	}

	@Override
	public void onBusinessError(RestError error) {
		ToastUtil.show(error.getMsg());
	}

	@Override
	public void onSuccess(List<Town> result, Response response) {
		// No selection listener is set here, so choosing a town starts no further load from this
		// callback.
		activity.townSpinner.setAdapter(new TownAdapter(activity.context, result));
	}
}
