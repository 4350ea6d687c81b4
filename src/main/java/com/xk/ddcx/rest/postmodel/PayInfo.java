package com.xk.ddcx.rest.postmodel;

/**
 * 支付请求
 */
public class PayInfo {

    private int orderPaymentMethod;// 2支付宝 3微信 5快捷支付

    public int getOrderPaymentMethod() {
        return orderPaymentMethod;
    }

    public void setOrderPaymentMethod(int orderPaymentMethod) {
        this.orderPaymentMethod = orderPaymentMethod;
    }
}
