/*
 * Insurance city entry with an open flag, the text shown for it, and how many days before expiry a
 * policy can be bought. Only the id and name have setters.
 */
package com.xk.ddcx.rest.model;

/**
 * 投保城市
 */
public class CityBean {

    private int cityId;
    private String cityName;
    private String openDesc;
    private boolean openFlag;// 是否开通
    private int buyExpireDay;// 到期前多少天可以投保

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOpenDesc() {
        return openDesc;
    }

    public boolean isOpenFlag() {
        return openFlag;
    }

    public int getBuyExpireDay() {
        return buyExpireDay;
    }
}
