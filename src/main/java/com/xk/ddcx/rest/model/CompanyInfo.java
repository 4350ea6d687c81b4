/*
 * Insurer record keyed by a string city-specific company id. It carries display data, gift text
 * and a list of strategy rates.
 */
package com.xk.ddcx.rest.model;

import java.util.List;

/**
 * 保险公司
 */
public class CompanyInfo {

    private String companyCityId;
    private String name;
    private String logo;
    private String gift;
    /**
     * There is no setter, so this list is filled only when the object is built from parsed data.
     */
    private List<Strategy> strategyRate;

    public String getCompanyCityId() {
        return companyCityId;
    }

    public void setCompanyCityId(String companyCityId) {
        this.companyCityId = companyCityId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getGift() {
        return gift;
    }

    public List<Strategy> getStrategyRate() {
        return strategyRate;
    }

    /**
     * 险种策略的费率
     */
    public static class Strategy {

        /**
         * The rate stays a string as received, so callers must parse it before doing any
         * arithmetic.
         */
        private String rate;

        public String getRate() {
            return rate;
        }
    }
}
