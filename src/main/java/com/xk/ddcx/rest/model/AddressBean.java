/*
 * Read-only holder for an address's district and detail text.
 */
package com.xk.ddcx.rest.model;

/**
 * 地址
 */
public class AddressBean {

    private String district;
    private String detail;

    public String getDistrict() {
        return district;
    }

    public String getDetail() {
        return detail;
    }
}
