/*
 * Returned after an order is submitted and reused to fill the payment page: the order's id and
 * number, its status and insurance type codes, and the amount left to pay in fen.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 提交订单的结果, 也是支付页的订单信息
 */
public class SubmitOrderResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * orderId is a String here, while UploadIdentityInfoReq and GiftFormParam take an int orderId,
     * so moving the value between them needs a conversion.
     */
    private String orderId;
    private String orderNo;
    private int orderStatus;
    private int insType;
    /**
     * Kept in fen as an int; divide by 100 for yuan, so 9950 is 99.50.
     */
    private int toPayAmount;// 分

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getInsType() {
        return insType;
    }

    public void setInsType(int insType) {
        this.insType = insType;
    }

    public int getToPayAmount() {
        return toPayAmount;
    }

    public void setToPayAmount(int toPayAmount) {
        this.toPayAmount = toPayAmount;
    }
}
