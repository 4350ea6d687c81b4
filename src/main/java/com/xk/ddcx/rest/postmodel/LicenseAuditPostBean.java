/*
 * Request that submits a vehicle license for review: the user and car, the brand, series and model
 * ids, the plate number and city, the license photo, and the owner's ID number and ID-card photo.
 */
package com.xk.ddcx.rest.postmodel;

/**
 * 提交行驶证审核
 */
public class LicenseAuditPostBean {

    private String userId;
    /**
     * The car id is a String here, while PostCompanyBean uses an int carId.
     */
    private String carId;
    /**
     * Brand, series and model are separate int ids, and each defaults to 0 when it is not set.
     */
    private int carBrandId;
    private int carSeriesId;
    private int carModelId;
    private String carNum;
    private int cityId;
    /**
     * The license photo is carried as a string, in the same way that idcardImg carries the ID-card
     * photo.
     */
    private String licenseImg;
    private String idcardNo;
    private String idcardImg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }

    public int getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(int carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    public int getCarModelId() {
        return carModelId;
    }

    public void setCarModelId(int carModelId) {
        this.carModelId = carModelId;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getLicenseImg() {
        return licenseImg;
    }

    public void setLicenseImg(String licenseImg) {
        this.licenseImg = licenseImg;
    }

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
}
