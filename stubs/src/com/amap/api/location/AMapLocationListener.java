// Stand-in for the location SDK (com.amap.api.location): receives the locations LocationManagerProxy finds.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
