/*
 * Handles the city lookup response for MainActivity. On success it marks the city as loaded and
 * stores the city's id and name through the activity's location helper; business errors are
 * ignored.
 */
package com.xk.ddcx.ui;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CityInfo;
import com.xk.ddcx.rest.model.RestError;

class CityCallback extends BaseCallback<CityInfo> {
    final MainActivity activity;
    CityCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /**
     * Left empty, so a failed lookup leaves cityLoaded and the saved city untouched.
     */
    @Override
    public void onBusinessError(RestError e) {

    }

    @Override
    public void onSuccess(CityInfo city, retrofit.client.Response response) {
        activity.cityLoaded = true;
        activity.locationHelper.saveCityId(city.getId());
        activity.locationHelper.saveCityName(city.getName());
    }
}
