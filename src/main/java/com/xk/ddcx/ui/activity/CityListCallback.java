/*
 * Receives the city list for the address form and installs a new CityAdapter on the city spinner,
 * along with a listener that loads towns for the chosen city. A business error only shows a toast.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.adapter.CityAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CityList;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class CityListCallback extends BaseCallback<CityList> {
    final AddOrEditAddressActivity activity;

    CityListCallback(AddOrEditAddressActivity addOrEditAddressActivity, Context context) {
        super(context);
        activity = addOrEditAddressActivity;
    }

    @Override
    public void onBusinessError(RestError error) {
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(CityList result, Response response) {
        CityAdapter cityAdapter = new CityAdapter(activity.context, result.getCarCities());
        activity.citySpinner.setAdapter(cityAdapter);
        // The listener is built with the same adapter just set, so positions resolve against the
        // new list and not an older one.
        activity.citySpinner.setOnItemSelectedListener(new AddressCitySelectedListener(this, cityAdapter));
    }
}
