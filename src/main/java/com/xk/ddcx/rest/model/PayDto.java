/*
 * Holds an order's two payment stages in fen with their times and formats them as ¥ yuan strings;
 * getInsureTotalPrice chooses which stages to total from a MyOrderDetail's order type.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 支付信息
 * 
 */
@SuppressWarnings("all")
public class PayDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults of 0 keep the Str helpers from unboxing null unless a setter is passed null.
	 */
	private Integer prePayAmount = 0;// 预付款
	private Integer finalPayAmount = 0;// 尾款
	private Long prePayTime = 0L;// 预付时间
	private Long finalPayTime = 0L;// 尾款支付时间

	public Integer getPrePayAmount() {
		return prePayAmount;
	}
	
	public String getPrePayAmountStr() {
		return "¥" + String.valueOf(getPrePayAmount() / 100.00);
	}

	public void setPrePayAmount(Integer prePayAmount) {
		this.prePayAmount = prePayAmount;
	}

	public Integer getFinalPayAmount() {
		return finalPayAmount;
	}
	
	public String getFinalPayAmountStr() {
		return "¥" + String.valueOf(getFinalPayAmount() / 100.00);
	}
	

	public String getInsureTotalPrice(MyOrderDetail myOrder){
		// Order type 0 shows only the final payment; any other type adds both stages, so 10000 +
		// 56000 gives "¥660.0". The order type is unboxed, so it must be set.
		if(myOrder.getOrderType()== 0){
			return getFinalPayAmountStr();
		} else {
			float amount = (float) (getFinalPayAmount() + getPrePayAmount());
			return "¥"+String.valueOf(amount/100);
		}
	}

	public void setFinalPayAmount(Integer finalPayAmount) {
		this.finalPayAmount = finalPayAmount;
	}

	public Long getPrePayTime() {
		return prePayTime;
	}

	public void setPrePayTime(Long prePayTime) {
		this.prePayTime = prePayTime;
	}

	public Long getFinalPayTime() {
		return finalPayTime;
	}

	public void setFinalPayTime(Long finalPayTime) {
		this.finalPayTime = finalPayTime;
	}

}
