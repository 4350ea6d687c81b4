/*
 * Describes one car registered by a user: identity and audit fields, brand, series and model codes
 * with their names, and the city. It also holds the insurers of the last compulsory and commercial
 * policies, expiry values for both cover types, owner id card data, licence references, the latest
 * order id and a gift bag id. It is a plain Serializable bean with no logic. Every field has a
 * getter and a setter that read and write it directly, grouped by kind rather than in pairs.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

@SuppressWarnings("all")
public class UserCarDto implements Serializable {
	/**
	 * Primitive int fields read 0 when never set, so a code of 0 cannot be told apart from a
	 * missing value; String fields stay null instead.
	 */
	private int auditStatus;
	/**
	 * Car and user ids are Strings here, while brand, series, model and city are int codes.
	 * MyOrderDto.userCarId is an int, so matching a car to an order needs a conversion.
	 */
	private String carId;
	private String carLiscenseImg;
	private String carUserId;

	private String carBrandName;

	private int carBrand;
	private int carSeries;
	private int carModel;

	/**
	 * 车型Code
	 */
	private String carNum;

	/**
	 * 车品牌类型
	 */
	private String carSeriesName;

	/**
	 * 车型名
	 */
	private String carModelName;

	/**
	 * 车限号
	 */
	private int carInsBuyLimit;

	/**
	 * 失败原因       
	 */
	private String failReason;

	/**
	 * 是否默认
	 */
	private int carDefault;

	/**
	 * 城市ID
	 */
	private int cityId;

	private int lastMandatoryCompany;



	private int lastCommercialCompany;

	/**
	 * 车品牌Logo
	 */
	private String icon;

	/**
	 * 身份证
	 */
	private String idcardNo;
	/**
	 * // 身份证图片 --可能为空
	 */
	private String idcardImg;

	/**
	 * // 行驶证id
	 */
	private int vehicleLicenseId;

	/**
	 * 最后一条记录ID
	 */
	private int orderId;


	public int getGiftBagId() {
		return giftBagId;
	}

	public void setGiftBagId(int giftBagId) {
		this.giftBagId = giftBagId;
	}

	/**
	 * 礼包Id
	 */
	private int giftBagId;

	public String getIdcardNo() {
		return idcardNo;
	}

	public void setIdcardNo(String idcardNo) {
		this.idcardNo = idcardNo;
	}

	public String getIdcardImg() {
		return idcardImg;
	}

	public void setIdcardImg(String idcardImg) {
		this.idcardImg = idcardImg;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLastCommercialCompany(int lastCommercialCompany) {
		this.lastCommercialCompany = lastCommercialCompany;
	}

	public void setCarId(String carId) {
		this.carId = carId;
	}

	public void setCarBrandName(String carBrandName) {
		this.carBrandName = carBrandName;
	}

	public void setCarUserId(String carUserId) {
		this.carUserId = carUserId;
	}

	public void setCarInsBuyLimit(int carInsBuyLimit) {
		this.carInsBuyLimit = carInsBuyLimit;
	}

	/**
	 * 交强险期限
	 */
	private int mandatoryExpireDateSec;

	/**
	 * 商业险期限
	 */
	private int commercialExpireDateSec;

	/**
	 * 城市名
	 */
	private String cityName;


	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setCarBrand(int carBrand) {
		this.carBrand = carBrand;
	}

	public void setCarSeries(int carSeries) {
		this.carSeries = carSeries;
	}

	public void setMandatoryExpireDateSec(int mandatoryExpireDateSec) {
		this.mandatoryExpireDateSec = mandatoryExpireDateSec;
	}

	public void setCommercialExpireDateSec(int commercialExpireDateSec) {
		this.commercialExpireDateSec = commercialExpireDateSec;
	}

	public void setVehicleLicenseId(int vehicleLicenseId) {
		this.vehicleLicenseId = vehicleLicenseId;
	}

	public void setAuditStatus(int auditStatus) {
		this.auditStatus = auditStatus;
	}

	public void setCarModel(int carModel) {
		this.carModel = carModel;
	}

	public void setCarNum(String carNum) {
		this.carNum = carNum;
	}

	public void setLastMandatoryCompany(int lastMandatoryCompany) {
		this.lastMandatoryCompany = lastMandatoryCompany;
	}






	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}

	public void setFailReason(String failReason) {
		this.failReason = failReason;
	}

	public void setCarDefault(int carDefault) {
		this.carDefault = carDefault;
	}

	public void setCarModelName(String carModelName) {
		this.carModelName = carModelName;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}
	public void setCarLiscenseImg(String carLiscenseImg) {
		this.carLiscenseImg = carLiscenseImg;
	}

	public String getIcon() {
		return icon;
	}

	public int getLastCommercialCompany() {
		return lastCommercialCompany;
	}

	public String getCarId() {
		return carId;
	}

	public String getCarBrandName() {
		return carBrandName;
	}

	public String getCarUserId() {
		return carUserId;
	}

	public int getCarInsBuyLimit() {
		return carInsBuyLimit;
	}

	public int getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public int getCarBrand() {
		return carBrand;
	}

	public int getCarSeries() {
		return carSeries;
	}

	/**
	 * Returns the raw int as stored. No conversion to a date happens in this class, unlike
	 * MyOrderDetail, which formats its effect dates.
	 */
	public int getMandatoryExpireDateSec() {
		return mandatoryExpireDateSec;
	}

	public int getCommercialExpireDateSec() {
		return commercialExpireDateSec;
	}

	public int getVehicleLicenseId() {
		return vehicleLicenseId;
	}

	public int getAuditStatus() {
		return auditStatus;
	}

	public int getCarModel() {
		return carModel;
	}

	public String getCarNum() {
		return carNum;
	}

	public int getLastMandatoryCompany() {
		return lastMandatoryCompany;
	}


	public String getCarSeriesName() {
		return carSeriesName;
	}

	public String getFailReason() {
		return failReason;
	}

	public int getCarDefault() {
		return carDefault;
	}

	public String getCarModelName() {
		return carModelName;
	}

	public int getOrderId() {
		return orderId;
	}

	/**
	 * The getter keeps the field's spelling, so tools that map by bean property names see this
	 * property as carLiscenseImg, and renaming either one changes that mapping.
	 */
	public String getCarLiscenseImg() {
		return carLiscenseImg;
	}
}
