/*
 * Carries the policy section of an order: the chosen coupon ids as one string, the insurer,
 * gas-card usage, face amounts for compulsory insurance, vehicle tax and commercial insurance, the
 * list of policy items, and a real-name check state. There is no logic beyond accessors. Two
 * static nested beans come with it: Company, which holds only a city id as a string, and
 * CouponInfo, which describes one tab of the coupon screens by title, coupon ids and a display
 * type code.
 */
package com.xk.ddcx.rest.model;

import com.xk.ddcx.rest.postmodel.PolicyItemParam;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class OrderDetailPolicy implements Serializable {

    /**
     * 优惠券IDs
     */
    private String couponIds;

    /**
     * 保险公司
     */
    private Company company;

    /**
     * 加油卡使用金额
     */
    private int gasCardRealAmount;

    /**
     * 交强险面额 ,分为单位
     */
    private int mandatoryFaceAmount;

    /**
     * 车船税面额 ,分为单位
     */
    private int vehicletaxFaceAmount;

    /**
     * 商业险面额 ,分为单位
     */
    private String commercialFaceAmount;

    /**
     * 保险条目
     */
    private List<PolicyItemParam> policyItems;

    /**
     * 实名检测是否通过
     * 0:没有检查，1:检查通过，2:检查没有通过
     */
    private int verifyState;

    /**
     * The coupon ids are kept as one String, so any separator between ids is set by the code that
     * builds or parses this value.
     */
    public String getCouponIds() {
        return couponIds;
    }

    public void setCouponIds(String couponIds) {
        this.couponIds = couponIds;
    }

    /**
     * Defaults to 0 until set, which is the not-checked code.
     */
    public int getVerifyState() {
        return verifyState;
    }

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public int getGasCardRealAmount() {
        return gasCardRealAmount;
    }

    public void setGasCardRealAmount(int gasCardRealAmount) {
        this.gasCardRealAmount = gasCardRealAmount;
    }

    public int getMandatoryFaceAmount() {
        return mandatoryFaceAmount;
    }

    public void setMandatoryFaceAmount(int mandatoryFaceAmount) {
        this.mandatoryFaceAmount = mandatoryFaceAmount;
    }

    public int getVehicletaxFaceAmount() {
        return vehicletaxFaceAmount;
    }

    public void setVehicletaxFaceAmount(int vehicletaxFaceAmount) {
        this.vehicletaxFaceAmount = vehicletaxFaceAmount;
    }

    /**
     * Unlike the other two face amounts, this one is a String, so it must be parsed before any fen
     * arithmetic with them.
     */
    public String getCommercialFaceAmount() {
        return commercialFaceAmount;
    }

    public void setCommercialFaceAmount(String commercialFaceAmount) {
        this.commercialFaceAmount = commercialFaceAmount;
    }

    public List<PolicyItemParam> getPolicyItems() {
        return policyItems;
    }

    public void setPolicyItems(List<PolicyItemParam> policyItems) {
        this.policyItems = policyItems;
    }

    /**
     * 内部类：保险公司
     */
    public static class Company {

        /**
         * A String here, while MyOrderDto keeps insCompanyCityId as an int, so values need
         * converting when moved between the two models.
         */
        private String companyCityId;

        public String getCompanyCityId() {
            return companyCityId;
        }

        public void setCompanyCityId(String companyCityId) {
            this.companyCityId = companyCityId;
        }
    }

    /**
     * couponInfo针对优惠券三张页面
     */
    public static class CouponInfo {

        private String tabTitle;
        private String couponIds;
        private int type;// 1:显示可用2:显示不可用3:显示选择

        public String getTabTitle() {
            return tabTitle;
        }

        public void setTabTitle(String tabTitle) {
            this.tabTitle = tabTitle;
        }

        public String getCouponIds() {
            return couponIds;
        }

        public void setCouponIds(String couponIds) {
            this.couponIds = couponIds;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

    }


}
