/*
 * Recipient of an order's gift package: a contact name, a phone number and the full address as
 * free text, serializable as one object.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 订单的礼包收件地址
 */
public class OrderAddressDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String phone;
    /**
     * The whole address sits in one string, with no separate province or town fields.
     */
    private String detailAddress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
}
