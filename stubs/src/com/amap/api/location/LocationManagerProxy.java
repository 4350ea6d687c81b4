// Stand-in for the location SDK (com.amap.api.location): hands location requests on to android.location.LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provider "lbs" is the platform's network provider; with GPS enabled (the default) the GPS provider
 * is asked too. Locations come on the main thread, with the address the platform Geocoder gives.
 * Needs the app's location permissions.
 */
public class LocationManagerProxy {

    private final Context context;
    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();
    private boolean gpsEnable = true;

    private LocationManagerProxy(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gpsEnable = enable;
    }

    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        List<String> providers = new ArrayList<String>();
        // Here "lbs" becomes the platform's network provider, unlike the AMap SDK, where "lbs"
        // selects the SDK's own network positioning.
        providers.add("lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider);
        if (gpsEnable && !providers.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        removeUpdates(listener);
        LocationListener platformListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(withAddress(location));
            }
        };
        listeners.put(listener, platformListener);
        List<String> available = manager.getAllProviders();
        for (String name : providers) {
            if (available.contains(name)) {
                manager.requestLocationUpdates(name, minTime, minDistance, platformListener, Looper.getMainLooper());
            }
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener platformListener = listeners.remove(listener);
        if (platformListener != null) {
            manager.removeUpdates(platformListener);
        }
    }

    public void destroy() {
        for (LocationListener platformListener : listeners.values()) {
            manager.removeUpdates(platformListener);
        }
        listeners.clear();
    }

    private AMapLocation withAddress(Location location) {
        String province = null;
        String city = null;
        String address = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address first = found.get(0);
                    province = first.getAdminArea();
                    city = first.getLocality();
                    address = first.getMaxAddressLineIndex() >= 0 ? first.getAddressLine(0) : null;
                }
            } catch (IOException e) {
                // no address for this position: the location goes out without one
            }
        }
        return new AMapLocation(location, province, city, address);
    }
}
