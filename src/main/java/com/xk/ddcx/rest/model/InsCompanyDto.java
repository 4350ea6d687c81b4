/*
 * Groups one insurance response into a single Serializable object: a list of company entries, a
 * mall object, the vehicle license, the insurance types, strategy lists keyed by string, and
 * extension data. The fields are set and read only through plain accessors, with no checks or
 * copying.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class InsCompanyDto implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Entries are instances of the inner class below, so each one is tied to an enclosing
	 * InsCompanyDto.
	 */
	private List<CompanyEntity> listCompany;
	
	private InsCompanyMallDto companyMallDto;
	
	private VehicleLicense vehicleLicense;
	
	private List<InsTypeDto> types;
	
	/**
	 * Each string key maps to its own list of strategies; the map is stored as given.
	 */
	private Map<String, List<InsStrategyDto>> strategys;
	
	private InsExtDto extDto;   

	public List<CompanyEntity> getListCompany() {
		return listCompany;
	}

	public void setListCompany(List<CompanyEntity> listCompany) {
		this.listCompany = listCompany;
	}

	public InsCompanyMallDto getCompanyMallDto() {
		return companyMallDto;
	}

	public void setCompanyMallDto(InsCompanyMallDto companyMallDto) {
		this.companyMallDto = companyMallDto;
	}

	public VehicleLicense getVehicleLicense() {
		return vehicleLicense;
	}

	public void setVehicleLicense(VehicleLicense vehicleLicense) {
		this.vehicleLicense = vehicleLicense;
	}

	public List<InsTypeDto> getTypes() {
		return types;
	}

	public void setTypes(List<InsTypeDto> types) {
		this.types = types;
	}

	public Map<String, List<InsStrategyDto>> getStrategys() {
		return strategys;
	}

	public void setStrategys(Map<String, List<InsStrategyDto>> strategys) {
		this.strategys = strategys;
	}

	public InsExtDto getExtDto() {
		return extDto;
	}

	public void setExtDto(InsExtDto extDto) {
		this.extDto = extDto;
	}

	/**
	 * Non-static inner class: each instance keeps a reference to the enclosing InsCompanyDto and
	 * must be created through one (outer.new CompanyEntity()). Serializing an entry therefore also
	 * serializes that enclosing object. The fields hold one company's price, city identifiers,
	 * names, discount flag, and gift-card, coupon and oil-card data, with rebates as doubles.
	 */
	public class CompanyEntity implements Serializable{
		private String logo;
		private int price;
		private int cityId;
		private int companyCityId;
		private String name;
		private int discountFlag;
		private String briefName;
		private String giftCardRules;
		private String giftCardName;
		private String oilCardRules;
		private String oilCardName;
		private double giftCardRebate;
		private double giftCouponRebate;
		private String giftTypeName;
		
		/**
		 * giftTypeRules is declared below its accessors, which Java allows; field order has no
		 * effect here.
		 */
		public String getGiftTypeRules() {
			return giftTypeRules;
		}
		public void setGiftTypeRules(String giftTypeRules) {
			this.giftTypeRules = giftTypeRules;
		}
		private String giftTypeRules;
		public String getGiftTypeName() {
			return giftTypeName;
		}
		public void setGiftTypeName(String giftTypeName) {
			this.giftTypeName = giftTypeName;
		}
		public double getGiftCouponRebate() {
			return giftCouponRebate;
		}
		public void setGiftCouponRebate(double giftCouponRebate) {
			this.giftCouponRebate = giftCouponRebate;
		}
		public double getGiftCardRebate() {
			return giftCardRebate;
		}
		public void setGiftCardRebate(double giftCardRebate) {
			this.giftCardRebate = giftCardRebate;
		}
		public String getOilCardRules() {
			return oilCardRules;
		}
		public void setOilCardRules(String oilCardRules) {
			this.oilCardRules = oilCardRules;
		}
		public String getOilCardName() {
			return oilCardName;
		}
		public void setOilCardName(String oilCardName) {
			this.oilCardName = oilCardName;
		}
		public String getGiftCardRules() {
			return giftCardRules;
		}
		public void setGiftCardRules(String giftCardRules) {
			this.giftCardRules = giftCardRules;
		}
		public String getGiftCardName() {
			return giftCardName;
		}
		public void setGiftCardName(String giftCardName) {
			this.giftCardName = giftCardName;
		}
		public void setLogo(String logo) {
			this.logo = logo;
		}
		/**
		 * Price and the city ids are stored as ints, so any fraction must be handled before a
		 * value is set.
		 */
		public void setPrice(int price){
			this.price = price;
		}
		public void setCityId(int cityId){
			this.cityId = cityId;
		}
		public void setCompanyCityId(int companyCityId){
			this.companyCityId = companyCityId;
		}
		public void setName(String name){
			this.name = name;
		}
		public void setDiscountFlag(int discountFlag){
			this.discountFlag = discountFlag;
		}
		public void setBriefName(String briefName){
			this.briefName = briefName;
		}
		public String getLogo() {
			return logo;
		}
		public int getPrice() {
			return price;
		}
		public int getCityId() {
			return cityId;
		}
		public int getCompanyCityId() {
			return companyCityId;
		}
		public String getName() {
			return name;
		}
		public int getDiscountFlag() {
			return discountFlag;
		}
		public String getBriefName() {
			return briefName;
		}
	}
	
}
