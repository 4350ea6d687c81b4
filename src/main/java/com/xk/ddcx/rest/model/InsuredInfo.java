/*
 * Holds one insured person's details. The setters for the name, phone and ID card number trim the
 * input and keep null as null; the image value is stored untrimmed. Several getters return string
 * or boolean forms of the int fields.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 保险人信息
 * 
 **/
public class InsuredInfo implements Serializable {
	/**
	 * Public, non-final statics; getGenderStr compares against the literals 0 and 1 and does not
	 * read these.
	 */
	public static int SEX_MAIN = 1;
	public static int SEX_WOMAN = 2;
	private int id;

	private int userId;

	private String insured;

	private int gender;

	private String phone;

	private String idcardNo;

	private int isDefault;

	private String idcardImg;

	public int getId() {
		return id;
	}

	public String getIdStr() {
		return String.valueOf(getId());
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserIdStr() {
		return String.valueOf(userId);
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getInsured() {
		return insured;
	}

	public void setInsured(String insured) {
		this.insured = insured == null ? null : insured.trim();
	}

	public int getGender() {
		return gender;
	}

	/**
	 * 0 gives "未知" (unknown) and 1 gives "男" (male); any other value, e.g. 2 or 5, gives "女"
	 * (female).
	 */
	public String getGenderStr() {
		return getGender() == 0 ? "未知" : getGender() == 1 ? "男" : "女";
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone == null ? null : phone.trim();
	}

	public String getIdcardNo() {
		return idcardNo;
	}

	public void setIdcardNo(String idcardNo) {
		this.idcardNo = idcardNo == null ? null : idcardNo.trim();
	}

	public int getIsDefault() {
		return isDefault;
	}

	/**
	 * Returns true only when isDefault is exactly 1; 0, 2 or -1 all give false.
	 */
	public boolean getBoobleIsDefault() {
		return isDefault == 1 ? true : false;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public String getIdcardImg() {
		return idcardImg;
	}

	public void setIdcardImg(String idcardImg) {
		this.idcardImg = idcardImg;
	}
}
