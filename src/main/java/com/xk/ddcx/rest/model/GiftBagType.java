/*
 * Gift bag order with its id, amount and bonus amount as ints. The bonus has no setter and comes
 * only from parsed data.
 */
package com.xk.ddcx.rest.model;

/**
 * 礼包
 */
public class GiftBagType {

    private int orderId;
    private int amount;
    private int bonusAmount;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getBonusAmount() {
        return bonusAmount;
    }
}
