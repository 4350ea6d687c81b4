package com.xk.ddcx.util;

import android.os.Handler;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Saves the first location fix, stops the updates and sends message 10, on which the main screen
 * turns the saved coordinates into the city.
 */
class LocationUpdateListener implements AMapLocationListener {
    final LocationHelper helper;
    final Handler handler;

    LocationUpdateListener(LocationHelper helper, Handler handler) {
        this.helper = helper;
        this.handler = handler;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        helper.saveLatitude(String.valueOf(location.getLatitude()));
        helper.saveLongitude(String.valueOf(location.getLongitude()));
        helper.saveProvince(location.getProvince());
        helper.saveCity(location.getCity());
        helper.saveAddress(location.getAddress());
        helper.stopLocation();
        handler.sendEmptyMessage(10);
    }
}
