/*
 * Serializable insurer shop entry with its city id, short name and two discount rates held as
 * doubles.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 保险公司商铺
 */
public class InsCompanyMallDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int companyCityId;
    private String briefName;
    private double ecommerceRate;// 电商折扣
    /**
     * Unlike ecommerceRate, the shop's final discount has no setter and comes only from parsed
     * data.
     */
    private double saleDiscount;// 商铺设置最终折扣

    public int getCompanyCityId() {
        return companyCityId;
    }

    public void setCompanyCityId(int companyCityId) {
        this.companyCityId = companyCityId;
    }

    public String getBriefName() {
        return briefName;
    }

    public double getEcommerceRate() {
        return ecommerceRate;
    }

    public void setEcommerceRate(double ecommerceRate) {
        this.ecommerceRate = ecommerceRate;
    }

    public double getSaleDiscount() {
        return saleDiscount;
    }
}
