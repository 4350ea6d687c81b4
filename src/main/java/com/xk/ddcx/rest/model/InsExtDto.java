/*
 * Holds extra data returned with insurance results: a flag for whether the insurance time has
 * passed, a gas-script name and calculation string, tax and mandatory prices as ints, and a user
 * discount as a double. Values are only stored and returned.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 保险接口返回的扩展数据
 * 
 **/
public class InsExtDto implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false until it is set.
	 */
	private boolean insTimePast;
	
	private String gasScriptName;
	
	private String gasScriptCalc;
	
	private int taxPrice;
	
	private int mandatoryPrice;
	
	/**
	 * Kept as a double, unlike the int prices above.
	 */
	private double userDiscount;
	
	public boolean isInsTimePast() {
		return insTimePast;
	}

	public void setInsTimePast(boolean insTimePast) {
		this.insTimePast = insTimePast;
	}

	public String getGasScriptName() {
		return gasScriptName;
	}

	public void setGasScriptName(String gasScriptName) {
		this.gasScriptName = gasScriptName;
	}

	public String getGasScriptCalc() {
		return gasScriptCalc;
	}

	public void setGasScriptCalc(String gasScriptCalc) {
		this.gasScriptCalc = gasScriptCalc;
	}

	public int getTaxPrice() {
		return taxPrice;
	}

	public void setTaxPrice(int taxPrice) {
		this.taxPrice = taxPrice;
	}

	public int getMandatoryPrice() {
		return mandatoryPrice;
	}

	public void setMandatoryPrice(int mandatoryPrice) {
		this.mandatoryPrice = mandatoryPrice;
	}

	public double getUserDiscount() {
		return userDiscount;
	}

	public void setUserDiscount(double userDiscount) {
		this.userDiscount = userDiscount;
	}
	
	
	
	
}
