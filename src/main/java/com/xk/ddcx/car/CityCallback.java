/*
 * Receives the city list for SelectCityActivity and attaches a CityPickerAdapter built from it. A
 * business error only shows the server message as a toast and leaves the list as it was.
 */
package com.xk.ddcx.car;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class CityCallback extends BaseCallback<List<CityBean>> {

    final SelectCityActivity activity;

    CityCallback(SelectCityActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError re) {
        ToastUtil.show(re.getMsg());
    }

    @Override
    public void onSuccess(List<CityBean> cities, Response response) {
        // Only the first response builds the adapter. A pull-to-refresh attaches the same instance
        // again, so it keeps showing the cities from the first load.
        if (activity.adapter == null) {
            activity.adapter = activity.new CityPickerAdapter(cities);
        }
        activity.recyclerView.setAdapter(activity.adapter);

    }


}
