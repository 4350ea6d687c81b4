/*
 * Request that uploads ID-card photos of the car owner and of the insured person for one order;
 * the images are carried as strings.
 */
package com.xk.ddcx.rest.model;

/**
 * 上传车主和被保人身份证照片
 */
public class UploadIdentityInfoReq {

    private String ownerImg;
    private String insuredImg;
    /**
     * orderId has only a setter in this class and defaults to 0 when it is not set.
     */
    private int orderId;

    public String getOwnerImg() {
        return ownerImg;
    }

    public void setOwnerImg(String ownerImg) {
        this.ownerImg = ownerImg;
    }

    public String getInsuredImg() {
        return insuredImg;
    }

    public void setInsuredImg(String insuredImg) {
        this.insuredImg = insuredImg;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
