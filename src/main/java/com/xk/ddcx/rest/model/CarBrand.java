/*
 * Car brand entry with a numeric id, a display name, an alphabetic code and an icon. Only the icon
 * can be changed after loading.
 */
package com.xk.ddcx.rest.model;

/**
 * 车品牌
 */
public class CarBrand {

    private int brandId;
    private String brandName;
    private String alphaCode;
    private String icon;

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getAlphaCode() {
        return alphaCode;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
