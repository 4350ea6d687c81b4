/*
 * Saves and reads location details in the default shared preferences, and runs network location
 * updates through the AMap proxy. startLocation tears down any running request, then builds a
 * fresh proxy and a LocationUpdateListener bound to this helper and the caller's handler.
 * stopLocation removes that listener and destroys the proxy. Each setter writes one key and
 * commits synchronously.
 */
package com.xk.ddcx.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;

public class LocationHelper {

	public static boolean enabled = false;
	private Context context = null;
	private LocationManagerProxy locationManager = null;
	private AMapLocationListener locationListener;
	private SharedPreferences prefs = null;

	/**
	 * Reset to zero each time startLocation builds a new request.
	 */
	int requestCount;

	public LocationHelper(Context context) {
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Coordinates are stored as strings; both getters return the default when the key is absent.
	 */
	public String getLatitude() {
		return this.prefs.getString("latitude", "");
	}

	public String getLongitude() {
		return this.prefs.getString("longitude", "");
	}

	public void saveAddress(String address) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("address", address);
		editor.commit();
	}

	public void saveLatitude(String latitude) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("latitude", latitude);
		editor.commit();
	}

	public void saveLongitude(String longitude) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("longitude", longitude);
		editor.commit();
	}

	public void saveCity(String city) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("city", city);
		editor.commit();
	}

	public void saveProvince(String province) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("province", province);
		editor.commit();
	}

	public void saveCityId(int cityId) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putInt("cityid", cityId);
		editor.commit();
	}

	/**
	 * Returns 0 when no city id was saved.
	 */
	public int getCityId() {
		return this.prefs.getInt("cityid", 0);
	}

	public void saveCityName(String cityName) {
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putString("cityname", cityName);
		editor.commit();
	}

	public String getCityName() {
		return this.prefs.getString("cityname", "");
	}

	public void startLocation(Handler handler) {
		this.stopLocation();
		// Because stopLocation has just set the proxy to null, this branch always runs, so every
		// call replaces the previous request.
		if (locationManager == null) {
			locationManager = LocationManagerProxy.getInstance(context);
			locationListener = new LocationUpdateListener(this, handler);
			requestCount = 0;
			// GPS is switched off, and updates come from the "lbs" provider with a 3000 ms
			// interval and a distance argument of 15.
			locationManager.setGpsEnable(false);
			locationManager.requestLocationData("lbs", 3 * 1000, 15, locationListener);
		}
	}

	public void stopLocation() {
		if (locationManager != null) {
			if (this.locationListener != null) {
				locationManager.removeUpdates(this.locationListener);
			}
			locationManager.destroy();
			locationManager = null;
		}
	}
}
