/*
 * Request to save an insured person: the name, a gender code, the phone number, the ID number and
 * the ID-card photo path, all tied to one user.
 */
package com.xk.ddcx.rest.postmodel;

import com.google.gson.annotations.SerializedName;

/**
 * 保存被保人, id 为空时新建
 */
public class InsuredInfoRequestMode {

    /**
     * An Integer rather than an int, so it can be left null; an int would always send at least 0.
     */
    private Integer id;
    private String userId;
    private String insured;
    /**
     * Gender is sent as an int code, and the meaning of each value is not defined in this class.
     */
    private int gender;
    private String phone;
    private String idcardNo;
    // 身份证照片的地址, 与 InsuredInfo 的 idcardImg 同名发送
    @SerializedName("idcardImg")
    private String userIdentityIconPath;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setInsured(String insured) {
        this.insured = insured;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getUserIdentityIconPath() {
        return userIdentityIconPath;
    }

    public void setUserIdentityIconPath(String userIdentityIconPath) {
        this.userIdentityIconPath = userIdentityIconPath;
    }
}
