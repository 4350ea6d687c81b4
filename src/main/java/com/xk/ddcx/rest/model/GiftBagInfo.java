/*
 * Serializable order state fetched after payment. It pairs the order status with the user's car id
 * and gift bag id, and every field has a setter.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 支付后查询的订单状态
 */
public class GiftBagInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only 1 means payment succeeded. An unset int reads as 0.
     */
    private int orderStatus;// 1:支付成功
    private int userCarId;
    private int giftBagId;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(int userCarId) {
        this.userCarId = userCarId;
    }

    public int getGiftBagId() {
        return giftBagId;
    }

    public void setGiftBagId(int giftBagId) {
        this.giftBagId = giftBagId;
    }
}
