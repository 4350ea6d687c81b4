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

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
