/*
 * Holds one insurance order's full detail: ids, status and type codes, insured person and vehicle,
 * most money amounts in fen (hundredths of a yuan), timestamps, and nested company, address, gift,
 * payment and refund objects. Most members are plain accessors. A few members build display text:
 * the Str helpers turn ids into strings and fen into yuan by dividing by 100. The two effect dates
 * are read as seconds and formatted to the day through one shared static formatter. The strategy
 * name lookup needs an Android Context to read a string array resource.
 */
package com.xk.ddcx.rest.model;

import android.content.Context;
import android.content.res.Resources;

import com.xk.ddcx.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressWarnings("all")
public class MyOrderDetail implements Serializable {

	/**
	 * Pins the serial version instead of letting Java compute one from the class shape, so adding
	 * or moving fields does not by itself change the stream identifier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer and Long fields stay null until set, unlike the primitive int amounts further
	 * down, which default to 0. The Str and date helpers unbox these fields, so they need them to
	 * be set.
	 */
	private Integer id;
	private Integer userCarId;
	private Integer orderStatus;// 1.未售 11 销售中 12售卖中断 13 售卖到期
								// 2.待支付 3支付成功待报价 4.报价失败 5.待确认报价 6.已确认报价 7.出单中 8.出单成功 9
								// 拒绝投保待退款 10出单失败待退款 21申请退款 22 取消退款 23退款中 24退款成功 25
								// 拒绝退款 31 保险失效 32 保险过期 33 保险已使用
	private Integer orderType;// 0预售1实售
	private Long orderNo;// 订单号
	private String brandLogo = "";// 品牌log

	private Integer gender;// 0:女 1:男
	private String insured;
	private String cityName = "";
	private Integer insStrategyId;// 险种策略
									// 0:全险,1:交强+三者+车损+不计免赔+司机,2:交强+三者+车损+不计免赔,3:交强+三者+不计免赔+司机,4:交强+三者+不计免赔
	private Integer insType;// 0默认1上牌车2过户3转入
	private Integer orderAmount;// 订单总金额分
	private Integer originAmount;// // 商业保险费+车船税+交强险原价 分,减去立减就是政策费
	private Integer policyAmount;// 政策费包含交强险和车船税 分
	private Long createTime;// 创建时间
	private Long mandatoryEffectDate;// 交强生效时间
	private Long commercialEffectDate;// 商业生效时间
	private String verifyDesc = "";
	private Long verifyTime;// 审核时间
	private Long guaranteeTime;// 保障时间
	private Long invalidTime;// 作废时间
	private Long claimRefundTime;// 申请退款时间
	private Long confirmRefundTime;// 退款成功时间
	private Long expireTime;// 失效时间

	private CompanyDto company;// 保司信息
	private Integer paidAmount;// 已支付总额
	/**
	 * Primitive int, so a value that was never set reads as 0 and cannot be told apart from a real
	 * zero.
	 */
	private int giftBagAmount;// 礼包金额: 50表示50元
	private int bonusAmount;
	private int gasCardAmount;
	private int gasIsDiscount;

	private OrderAddressDto address;// // 记录礼包地址

	private List<GiftDto> gifts;// // 记录保险公司返回的礼包兑换码信息以及兑换地址,有2个礼包兑换码

	private PayDto pay;

	private RefundDto refund;
	
	public Integer getPaidAmount() {
		return paidAmount;
	}

	public void setPaidAmount(Integer paidAmount) {
		this.paidAmount = paidAmount;
	}
	
	public int getGasIsDiscount() {
		return gasIsDiscount;
	}

	public void setGasIsDiscount(int gasIsDiscount) {
		this.gasIsDiscount = gasIsDiscount;
	}

	public int getGiftBagAmount() {
		return giftBagAmount;
	}

	public void setGiftBagAmount(int giftBagAmount) {
		this.giftBagAmount = giftBagAmount;
	}

	public int getGasCardAmount() {
		return gasCardAmount;
	}

	public void setGasCardAmount(int gasCardAmount) {
		this.gasCardAmount = gasCardAmount;
	}
	
	public int getBonusAmount() {
		return bonusAmount;
	}

	public void setBonusAmount(int bonusAmount) {
		this.bonusAmount = bonusAmount;
	}

	public Integer getId() {
		return id;
	}
	
	/**
	 * String.valueOf on a null Integer yields the text "null" rather than throwing.
	 */
	public String getIdStr() {
		return String.valueOf(getId());
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserCarId() {
		return userCarId;
	}

	public void setUserCarId(Integer userCarId) {
		this.userCarId = userCarId;
	}

	public Long getOrderNo() {
		return orderNo;
	}
	
	/**
	 * As with getIdStr, a null order number becomes the text "null".
	 */
	public String getOrderNoStr() {
		return String.valueOf(getOrderNo());
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(Integer orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Integer getInsType() {
		return insType;
	}

	public void setInsType(Integer insType) {
		this.insType = insType;
	}

	public Integer getInsCompanyCityId() {
		return insCompanyCityId;
	}

	public void setInsCompanyCityId(Integer insCompanyCityId) {
		this.insCompanyCityId = insCompanyCityId;
	}

	private Integer insCompanyCityId;// 交强险城市ID,插平台ID

	public String getInsured() {
		return insured;
	}

	public void setInsured(String insured) {
		this.insured = insured;
	}

	public Integer getGender() {
		return gender;
	}

	public void setGender(Integer gender) {
		this.gender = gender;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getIdcardNo() {
		return idcardNo;
	}

	public void setIdcardNo(String idcardNo) {
		this.idcardNo = idcardNo;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getInsStrategyId() {
		return insStrategyId;
	}

	/**
	 * 根据set的id，返回险种策略的名称
	 * 
	 * @param context
	 * @return
	 */
	public String getInsStrategIdStr(Context context) {
		// Reads the resource array on every call with nothing cached, so the Context must be able
		// to resolve this app's resources.
		Resources res = context.getResources();
		final String[] insStrategyIdArr = res.getStringArray(R.array.insStrategyIdArr);
		// Uses the strategy id directly as the array index, so the id must be set and lie between
		// 0 and length-1. A null id throws NullPointerException on unboxing, and an out-of-range
		// id throws ArrayIndexOutOfBoundsException. For id 2 the third entry is returned.
		return insStrategyIdArr[getInsStrategyId()];
	}

	public void setInsStrategyId(Integer insStrategyId) {
		this.insStrategyId = insStrategyId;
	}

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	private String phone;
	private String idcardNo;
	private String plateNumber;// 车牌号

	public String getBrandLogo() {
		return brandLogo;
	}

	public void setBrandLogo(String brandLogo) {
		this.brandLogo = brandLogo;
	}

	public Integer getOrderAmount() {
		return orderAmount;
	}
	
	public String getOrderAmountStr() {
		// Divides fen by the double 100.00 and relies on Double's toString, so trailing zeros are
		// dropped and no currency sign is added: 66050 gives "660.5" and 66000 gives "660.0". A
		// null amount throws on unboxing.
		return String.valueOf(getOrderAmount() / 100.00);
	}

	public void setOrderAmount(Integer orderAmount) {
		this.orderAmount = orderAmount;
	}

	public Integer getOriginAmount() {
		return originAmount;
	}

	public void setOriginAmount(Integer originAmount) {
		this.originAmount = originAmount;
	}

	public Integer getPolicyAmount() {
		return policyAmount;
	}
	
	public String getPolicyAmountStr() {
		// Same conversion as getOrderAmountStr but with a ¥ prefix: 12345 gives "¥123.45".
		return "¥" + String.valueOf(getPolicyAmount() / 100.00);
	}

	public void setPolicyAmount(Integer policyAmount) {
		this.policyAmount = policyAmount;
	}

	public Long getMandatoryEffectDate() {
		return mandatoryEffectDate;
	}

	public void setMandatoryEffectDate(Long mandatoryEffectDate) {
		this.mandatoryEffectDate = mandatoryEffectDate;
	}

	public Long getCommercialEffectDate() {
		return commercialEffectDate;
	}

	public void setCommercialEffectDate(Long commercialEffectDate) {
		this.commercialEffectDate = commercialEffectDate;
	}

	public Long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}

	public Long getVerifyTime() {
		return verifyTime;
	}

	public void setVerifyTime(Long verifyTime) {
		this.verifyTime = verifyTime;
	}

	public Long getGuaranteeTime() {
		return guaranteeTime;
	}

	public void setGuaranteeTime(Long guaranteeTime) {
		this.guaranteeTime = guaranteeTime;
	}

	public Long getClaimRefundTime() {
		return claimRefundTime;
	}

	public void setClaimRefundTime(Long claimRefundTime) {
		this.claimRefundTime = claimRefundTime;
	}

	public Long getConfirmRefundTime() {
		return confirmRefundTime;
	}

	public void setConfirmRefundTime(Long confirmRefundTime) {
		this.confirmRefundTime = confirmRefundTime;
	}

	public Long getInvalidTime() {
		return invalidTime;
	}

	public void setInvalidTime(Long invalidTime) {
		this.invalidTime = invalidTime;
	}

	public Long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(Long expireTime) {
		this.expireTime = expireTime;
	}

	public String getVerifyDesc() {
		return verifyDesc;
	}

	public void setVerifyDesc(String verifyDesc) {
		this.verifyDesc = verifyDesc;
	}

	/**
	 * No-arg constructor. Fields keep their declared defaults, so the initialized string fields
	 * start non-null and every other boxed field starts null.
	 */
	public MyOrderDetail() {
		super();
	}

	public CompanyDto getCompany() {
		return company;
	}

	public void setCompany(CompanyDto company) {
		this.company = company;
	}

	public OrderAddressDto getAddress() {
		return address;
	}

	public void setAddress(OrderAddressDto address) {
		this.address = address;
	}

	public List<GiftDto> getGifts() {
		return gifts;
	}

	public void setGifts(List<GiftDto> gifts) {
		this.gifts = gifts;
	}

	public PayDto getPay() {
		return pay;
	}

	public void setPay(PayDto pay) {
		this.pay = pay;
	}

	public RefundDto getRefund() {
		return refund;
	}

	public void setRefund(RefundDto refund) {
		this.refund = refund;
	}

	public String getMandatoryEffectDateStr() {
		// Treats the stored value as seconds: multiplying by 1000 gives the milliseconds that Date
		// expects. The Long is unboxed first, so an unset date throws NullPointerException.
		return sdf.format(new Date(getMandatoryEffectDate() * 1000));
	}

	public String getCommercialEffectDateStr() {
		// Same seconds-to-milliseconds conversion and the same non-null precondition, applied to
		// the commercial cover start.
		return sdf.format(new Date(getCommercialEffectDate() * 1000));
	}

	/**
	 * One formatter is shared by all instances. Its pattern keeps only year, month and day, so
	 * time of day is dropped, and the JVM default time zone decides which day is shown.
	 */
	private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

}
