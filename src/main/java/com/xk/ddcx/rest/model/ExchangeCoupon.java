/*
 * Exchangeable coupon in a gift bag with its price in fen. Its count can change and its selected
 * flag can be toggled.
 */
package com.xk.ddcx.rest.model;

/**
 * 礼包里可兑换的券
 */
public class ExchangeCoupon {

    private int itemId;
    private String name;
    /**
     * The price is an int in fen with no setter. Example: 500 is 5 yuan.
     */
    private int price;// 分
    private int num;
    /**
     * Starts false until setSelected(true) marks the coupon chosen.
     */
    private boolean selected;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
