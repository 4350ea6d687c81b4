/*
 * Single-field holder for an SMS verification code string.
 */
package com.xk.ddcx.rest.model;

/**
 * 短信验证码
 */
public class CodeBean {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
