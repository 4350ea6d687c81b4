/*
 * The order part of an order submission. It records who is ordering and for which car, the order
 * kind and the chosen strategy, and the compulsory, vehicle-tax and commercial trial premiums in
 * fen. It also holds the rates, the total and policy amounts, coupons and gas use, and the chosen
 * insured person and shipping address. SubmitOrderParam bundles it with a PolicyParam and the
 * policy items.
 */
package com.xk.ddcx.rest.postmodel;

import java.io.Serializable;

/**
 * 订单
 */
public class OrderParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userId;
    private String userCarId;
    /**
     * An Integer rather than an int, so it stays null for a new order; an int would send 0
     * instead.
     */
    private Integer orderId;// 修改订单时才有
    private int orderType;// 0购买 1预购
    private int insStrategyId;
    /**
     * The three trial prices are separate parts of the premium, each an int in fen, so 50000 is
     * 500.00 yuan.
     */
    private int mandatoryTrialPrice;// 分
    private int vehicletaxTrialPrice;// 分
    private int commercialTrialPrice;// 分
    /**
     * The rates are doubles that this class only carries; it applies none of them to any amount.
     */
    private double ecommerceRate;
    private double fakePreciseRate;
    private double discountRate;
    /**
     * The total is in fen as an int, which holds up to 2147483647 fen, about 21 million yuan.
     */
    private int orderAmount;// 分
    private int insType;
    /**
     * The coupons travel as one string rather than a list, and this class does not define its
     * format.
     */
    private String couponList;
    private int policyAmount;// 分
    private boolean isUseGas;
    /**
     * Only the codes 0 and 1 are given a meaning here.
     */
    private int gasIsDiscount;// 0 未使用 1 减20%
    /**
     * The gas and coupon prices are strings, unlike the int fen amounts above, so this class fixes
     * neither their unit nor their format.
     */
    private String gasPrice;
    private String couponPrice;
    /**
     * In yuan as a double, unlike the fen ints; multiplying by 100 turns 12.5 into 1250 fen.
     */
    private double xkPrice;// 元
    /**
     * The insured person is an int id and the address a String id; when not set, they default to 0
     * and null.
     */
    private int insuredInfoId;// 被保人
    private String userAddressId;// 收件地址

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(String userCarId) {
        this.userCarId = userCarId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getInsStrategyId() {
        return insStrategyId;
    }

    public void setInsStrategyId(int insStrategyId) {
        this.insStrategyId = insStrategyId;
    }

    public int getMandatoryTrialPrice() {
        return mandatoryTrialPrice;
    }

    public void setMandatoryTrialPrice(int mandatoryTrialPrice) {
        this.mandatoryTrialPrice = mandatoryTrialPrice;
    }

    public void setVehicletaxTrialPrice(int vehicletaxTrialPrice) {
        this.vehicletaxTrialPrice = vehicletaxTrialPrice;
    }

    public int getCommercialTrialPrice() {
        return commercialTrialPrice;
    }

    public void setCommercialTrialPrice(int commercialTrialPrice) {
        this.commercialTrialPrice = commercialTrialPrice;
    }

    public double getEcommerceRate() {
        return ecommerceRate;
    }

    public void setEcommerceRate(double ecommerceRate) {
        this.ecommerceRate = ecommerceRate;
    }

    public void setFakePreciseRate(double fakePreciseRate) {
        this.fakePreciseRate = fakePreciseRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getInsType() {
        return insType;
    }

    public void setInsType(int insType) {
        this.insType = insType;
    }

    public String getCouponList() {
        return couponList;
    }

    public void setCouponList(String couponList) {
        this.couponList = couponList;
    }

    public int getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(int policyAmount) {
        this.policyAmount = policyAmount;
    }

    public boolean isUseGas() {
        return isUseGas;
    }

    public void setIsUseGas(boolean isUseGas) {
        this.isUseGas = isUseGas;
    }

    public int getGasIsDiscount() {
        return gasIsDiscount;
    }

    public void setGasIsDiscount(int gasIsDiscount) {
        this.gasIsDiscount = gasIsDiscount;
    }

    public String getGasPrice() {
        return gasPrice;
    }

    public void setGasPrice(String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setXkPrice(double xkPrice) {
        this.xkPrice = xkPrice;
    }

    public void setInsuredInfoId(int insuredInfoId) {
        this.insuredInfoId = insuredInfoId;
    }

    public void setUserAddressId(String userAddressId) {
        this.userAddressId = userAddressId;
    }
}
