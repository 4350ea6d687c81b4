/*
 * The logged-in user: the user id, the phone number, the session token and the cars tied to the
 * account.
 */
package com.xk.ddcx.rest.model;

import java.util.List;

/**
 * 登录用户
 */
public class UserInfo {

    private String userId;
    private String phone;
    private String token;
    /**
     * The list is stored and returned as given, without a copy, so changes made through either
     * side show in both.
     */
    private List<UserCarDto> carUserCarExtDtos;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<UserCarDto> getCarUserCarExtDtos() {
        return carUserCarExtDtos;
    }

    public void setCarUserCarExtDtos(List<UserCarDto> carUserCarExtDtos) {
        this.carUserCarExtDtos = carUserCarExtDtos;
    }
}
