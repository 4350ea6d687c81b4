/*
 * Insurer row of the price comparison list, with logo, short name, price and discount flag.
 */
package com.xk.ddcx.rest.model;

/**
 * 比价列表中的保险公司
 */
public class CompanyBean {

    private int companyCityId;
    private String logo;
    private String briefName;
    /**
     * The price is an int in fen. Example: 123456 fen is 1234.56 yuan.
     */
    private int price;// 分
    private int discountFlag;// 1:显示优惠标记

    public int getCompanyCityId() {
        return companyCityId;
    }

    public void setCompanyCityId(int companyCityId) {
        this.companyCityId = companyCityId;
    }

    public String getLogo() {
        return logo;
    }

    public String getBriefName() {
        return briefName;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountFlag() {
        return discountFlag;
    }
}
