/*
 * Summarises one order for display: ids, status and strategy codes, amounts kept as int fen, and
 * nested company, refund and verification objects. The helpers turn fen into yuan by dividing by
 * 100 as float and add a ¥ prefix. getSurplusMoney compares orderAmount with paidAmount to get the
 * unpaid remainder, and getFinalPayAmount sums the three face amounts. getInsTypeAndPrice joins a
 * caller-supplied strategy name array with the yuan price and falls back to an error string
 * resource. The static getAdvancePrice reads the PayDataCache singleton rather than instance
 * state.
 */
package com.xk.ddcx.rest.model;

import android.content.Context;

import com.xk.ddcx.R;
import com.xk.ddcx.manager.PayDataCache;

import java.io.Serializable;

@SuppressWarnings("all")
public class MyOrderDto implements Serializable {

    /**
     * Primitive ints default to 0 when absent, so unlike MyOrderDetail these fields never unbox
     * null. Only orderNo and createTime remain boxed and may be null.
     */
    private int id;
    private int userCarId;

    private Long orderNo;// 订单号

    /**
     * 订单状态
     */
    private int orderStatus;

    private int orderType;

    /**
     * 保险策略Id
     */
    private int insStrategyId;

    private int insType;// 0默认1上牌车2过户3转入

    /**
     * 交强险城市ID,插平台ID
     */
    private int insCompanyCityId;

    private int mandatoryFaceAmount;
    private int vehicletaxFaceAmount;
    private int commercialFaceAmount;

    public static int getAdvancePrice() {
        // Static, so it depends only on the cached singleton and returns the same value for every
        // order. The cached amount is multiplied by 100 in int arithmetic, which overflows if the
        // cached amount exceeds about 21 million.
        return PayDataCache.getInstance().getPrePayAmount() * 100;
    }

    /**
     * 支付总额
     */
    private int paidAmount;

    private Long createTime;// 创建时间
    private CompanyDto company;// 保司信息

    private int orderAmount;// 订单金额：以分为单位，需要除以100

    private String expressNo = "";

    private int expressCompanyId;

    private String expressCompanyName = "";

    /**
     * 退款信息
     */
    private RefundDto refund;

    /**
     * 核保审核信息
     */
    private VerifyDto verify;


    /**
     * 车险类别-价格 “交强-660”
     */
    public String getInsTypeAndPrice(String[] insStrategyIdArr, Context context) {
        // The range check keeps the strategy id usable as an index. An id below 0, or at or past
        // the array length, falls through to the error string.
        if (getInsStrategyId() >= 0 && getInsStrategyId() < insStrategyIdArr.length) {
            StringBuilder sb = new StringBuilder(insStrategyIdArr[getInsStrategyId()]);
            sb.append("-");
            // With name N for the id and orderAmount 66000, the result is "N-¥660.0".
            sb.append(getOrderAmountYuanStr());

            return sb.toString();
        }

        // The Context is needed only for this fallback resource.
        return context.getString(R.string.order_type_err);
    }

    /**
     * 尾款  以元为单位
     */
    public String getSurplusMoneyStr() {
        // Divides the fen remainder by 100f: a remainder of 56000 gives "¥560.0".
        return "¥" + String.valueOf(getSurplusMoney() / 100f);
    }

    /**
     * 尾款  以分为单位
     */
    public float getSurplusMoney() {
        // Clamped at zero so an overpayment never shows a negative balance: an order of 66000 with
        // 10000 paid gives 56000, and with 70000 paid gives 0. The result is returned as a float
        // although both operands are int fen.
        if (getOrderAmount() > getPaidAmount()) {
            return (getOrderAmount() - getPaidAmount());
        }

        return 0;
    }

    /**
     * 订单金额 以元为单位
     *
     * @return
     */
    public float getOrderAmountYuan() {
        return getOrderAmount() / 100f;
    }

    public float getFinalPayAmount() {
        // Sums the three int fen face amounts before dividing, so the result is a total in yuan:
        // 95000 + 30000 + 200000 gives 3250.0.
        return (mandatoryFaceAmount + vehicletaxFaceAmount + commercialFaceAmount) / 100f;
    }

    /**
     * 订单金额 以分为单位
     */
    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderAmountYuanStr() {
        return "¥" + String.valueOf(getOrderAmountYuan());
    }

    public String getFinalPayAmountStr() {
        return "¥" + String.valueOf(getFinalPayAmount());
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    private int couponAmount;

    public int getId() {
        return id;
    }

    public String getIdStr() {
        return String.valueOf(getId());
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserCarId() {
        return userCarId;
    }

    public void setUserCarId(int userCarId) {
        this.userCarId = userCarId;
    }

    public Long getOrderNo() {
        return orderNo;
    }

    public String getOrderNoStr() {
        return String.valueOf(getOrderNo());
    }

    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getInsStrategyId() {
        return insStrategyId;
    }

    public void setInsStrategyId(int insStrategyId) {
        this.insStrategyId = insStrategyId;
    }


    public int getPaidAmount() {
        return paidAmount;
    }
    
    public String getPaidAmountStr() {
        // Returns the raw fen count as digits, with no division by 100 and no ¥ sign, unlike the
        // other Str helpers.
        return String.valueOf(getPaidAmount());
    }

    public void setPaidAmount(int paidAmount) {
        this.paidAmount = paidAmount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getInsType() {
        return insType;
    }

    public void setInsType(int insType) {
        this.insType = insType;
    }

    public int getInsCompanyCityId() {
        return insCompanyCityId;
    }

    public void setInsCompanyCityId(int insCompanyCityId) {
        this.insCompanyCityId = insCompanyCityId;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }

    public int getExpressCompanyId() {
        return expressCompanyId;
    }

    public void setExpressCompanyId(int expressCompanyId) {
        this.expressCompanyId = expressCompanyId;
    }

    public String getExpressCompanyName() {
        // Appends " : " to the stored name on every read. A getter result passed back to the
        // setter therefore gains another suffix on each round trip.
        return expressCompanyName + " : ";
    }

    public void setExpressCompanyName(String expressCompanyName) {
        this.expressCompanyName = expressCompanyName;
    }

    public int getPolicyAmount() {
        return policyAmount;
    }

    public void setPolicyAmount(int policyAmount) {
        this.policyAmount = policyAmount;
    }

    private int policyAmount;

    public CompanyDto getCompany() {
        return company;
    }

    public void setCompany(CompanyDto company) {
        this.company = company;
    }

    public RefundDto getRefund() {
        return refund;
    }

    public void setRefund(RefundDto refund) {
        this.refund = refund;
    }

    public VerifyDto getVerify() {
        return verify;
    }

    public void setVerify(VerifyDto verify) {
        this.verify = verify;
    }
    
    public static String priceWrap(int money) {
        return "¥" + String.valueOf(money / 100f);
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

    public int getCommercialFaceAmount() {
        return commercialFaceAmount;
    }

    public void setCommercialFaceAmount(int commercialFaceAmount) {
        this.commercialFaceAmount = commercialFaceAmount;
    }
}
