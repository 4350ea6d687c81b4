/*
 * Discount rules from a reply: a string list named listJs, a list of discount types, and a map of
 * titles. Each discount type may carry a gift list and its own expanded state. Only that expanded
 * state and the type's id, title and type have setters.
 */
package com.xk.ddcx.rest.model;

import java.util.List;
import java.util.Map;

/**
 * 优惠规则
 */
public class CouponFunc {

    private List<String> listJs;
    private List<ListTypeEntity> listType;
    /**
     * Keys and values are both strings; this class fixes no set of keys.
     */
    private Map<String, String> titles;

    public List<String> getListJs() {
        return listJs;
    }

    public List<ListTypeEntity> getListType() {
        return listType;
    }

    public Map<String, String> getTitles() {
        return titles;
    }

    /**
     * 优惠类型
     */
    public static class ListTypeEntity {

        private int id;
        private String title;
        private int type;// 1:文字 2:物品
        private String remark;
        /**
         * giftItem holds the gift contents that a type-2 entry can list.
         */
        private GiftItemEntity giftItem;
        /**
         * isShow is a plain boolean, so each type starts collapsed until setIsShow(true) opens it.
         */
        private boolean isShow;// 物品列表是否展开

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRemark() {
            return remark;
        }

        public GiftItemEntity getGiftItem() {
            return giftItem;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setIsShow(boolean isShow) {
            this.isShow = isShow;
        }
    }

    /**
     * 礼品内容
     */
    public static class GiftItemEntity {

        /**
         * items can be replaced through setItems, while itemsDesc is read-only text.
         */
        private List<String> items;
        private String itemsDesc;

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

        public String getItemsDesc() {
            return itemsDesc;
        }
    }
}
