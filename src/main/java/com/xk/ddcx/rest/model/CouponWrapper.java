/*
 * Carries coupon lists and amounts for an API response, and derives an estimated discount from the
 * stored commercial face amount.
 */
package com.xk.ddcx.rest.model;

import java.util.List;

/**
 * 所有券的包装类,用于接口数据返回
 *
 */
public class CouponWrapper {

	private int commercialToPayAmount; //商业险实际支付金额 
	private int mandatoryToPayAmount; //交强险实际支付金额
	private String reminder;	//提示语
	
	private int commercialFaceAmount; //商业保费记录
	/**
	 * Fixed 15% rate read by getDiscountAmount.
	 */
	private static final float commercializeDiscountScale = 0.15F; //商业保险折扣估计

	
	/**
	 * The setters store the caller's list reference, so later changes to that list show up here.
	 */
	private List<InsCouponDto> cashCoupons;	//所有现金券
	private List<InsCouponDto> bonusCoupons;	//所有红包券
	
	public int getCommercialFaceAmount() {
		return commercialFaceAmount;
	}
	public void setCommercialFaceAmount(int commercialFaceAmount) {
		this.commercialFaceAmount = commercialFaceAmount;
	}
	/**
	 * Multiplies the face amount by 0.15 and returns a float, e.g. 2000 gives 300.0; it is
	 * recomputed on each call and never stored.
	 */
	public float getDiscountAmount() {
		return getCommercialFaceAmount() * commercializeDiscountScale;
	}
	public String getReminder() {
		return reminder;
	}
	public void setReminder(String reminder) {
		this.reminder = reminder;
	}
	public int getCommercialToPayAmount() {
		return commercialToPayAmount;
	}
	/**
	 * String forms of the int amounts for the response, e.g. 0 gives "0".
	 */
	public String getCommercialToPayAmountStr() {
		return String.valueOf(getCommercialToPayAmount());
	}
	public void setCommercialToPayAmount(int commercialToPayAmount) {
		this.commercialToPayAmount = commercialToPayAmount;
	}
	public int getMandatoryToPayAmount() {
		return mandatoryToPayAmount;
	}
	public String getMandatoryToPayAmountStr() {
		return String.valueOf(getMandatoryToPayAmount());
	}
	public void setMandatoryToPayAmount(int mandatoryToPayAmount) {
		this.mandatoryToPayAmount = mandatoryToPayAmount;
	}
	public List<InsCouponDto> getCashCoupons() {
		return cashCoupons;
	}
	public void setCashCoupons(List<InsCouponDto> cashCoupons) {
		this.cashCoupons = cashCoupons;
	}
	public List<InsCouponDto> getBonusCoupons() {
		return bonusCoupons;
	}
	public void setBonusCoupons(List<InsCouponDto> bonusCoupons) {
		this.bonusCoupons = bonusCoupons;
	}
	
}
