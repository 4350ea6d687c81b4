/*
 * Holds two expiry values, for mandatory and commercial insurance, as strings; the class never
 * parses or checks them.
 */
package com.xk.ddcx.rest.model;

public class ExpireDate {

	private String mandatoryExpireDateSec;
	private String commercialExpireDateSec;
	public String getMandatoryExpireDateSec() {
		return mandatoryExpireDateSec;
	}
	public void setMandatoryExpireDateSec(String mandatoryExpireDateSec) {
		this.mandatoryExpireDateSec = mandatoryExpireDateSec;
	}
	public String getCommercialExpireDateSec() {
		return commercialExpireDateSec;
	}
	public void setCommercialExpireDateSec(String commercialExpireDateSec) {
		this.commercialExpireDateSec = commercialExpireDateSec;
	}
	
	
	
}
