/*
 * Request to redeem a gift package for an order: the order, the gift package and the user, plus
 * one GiftItemDto for each chosen item together with its quantity.
 */
package com.xk.ddcx.rest.postmodel;

import java.util.List;

/**
 * 礼包兑换
 */
public class GiftFormParam {

    private int orderId;
    private int giftBagId;
    private String userId;
    /**
     * The list is sent as built, so two entries with the same itemId stay separate.
     */
    private List<GiftItemDto> items;

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getGiftBagId() {
        return giftBagId;
    }

    public void setGiftBagId(int giftBagId) {
        this.giftBagId = giftBagId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<GiftItemDto> getItems() {
        return items;
    }

    public void setItems(List<GiftItemDto> items) {
        this.items = items;
    }

    public static class GiftItemDto {

        private int itemId;
        /**
         * Quantity of the item, which defaults to 0 when it is not set.
         */
        private int num;

        public int getItemId() {
            return itemId;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
