// Stand-in for the location SDK (com.amap.api.location): a platform location with its address.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    private final String province;
    private final String city;
    private final String address;

    AMapLocation(Location location, String province, String city, String address) {
        super(location);
        this.province = province;
        this.city = city;
        this.address = address;
    }

    /**
     * null when no address was found for the position, as for getCity and getAddress.
     */
    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
