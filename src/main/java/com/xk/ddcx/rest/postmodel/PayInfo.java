/*
 * Request to pay for an order: the payment method code, the order and the user, and the ids of the
 * cash coupon and the bonus coupon to apply.
 */
package com.xk.ddcx.rest.postmodel;

/**
 * 支付请求
 */
public class PayInfo {

    private int orderPaymentMethod;// 2支付宝 3微信 5快捷支付
    /**
     * The order id travels as a String, matching SubmitOrderResponse.orderId, which can be copied
     * across directly.
     */
    private String orderId;
    /**
     * The user id is a String here as well, matching UserInfo.userId.
     */
    private String userId;
    private int cashCouponId;// 使用的现金券, 0:不使用
    private int bonusCouponId;// 使用的红包, 0:不使用

    public void setOrderPaymentMethod(int orderPaymentMethod) {
        this.orderPaymentMethod = orderPaymentMethod;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCashCouponId(int cashCouponId) {
        this.cashCouponId = cashCouponId;
    }

    public void setBonusCouponId(int bonusCouponId) {
        this.bonusCouponId = bonusCouponId;
    }
}
