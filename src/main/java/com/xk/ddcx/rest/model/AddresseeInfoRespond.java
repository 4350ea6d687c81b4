/*
 * Recipient record that is Serializable, so it can be written into an Intent or Bundle extra. It
 * also turns its stored province, city and district ids into positions in selection lists. The
 * city and district lookups search the list given, and the province lookup just shifts the id.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 收件人信息
 */
public class AddresseeInfoRespond implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String userId;
    private String name;
    private String phone;
    private String detailAddress;
    private boolean isDefault;
    /**
     * The province id is an int while the city and district ids are strings. getProvinceIndex does
     * arithmetic on this number.
     */
    private int provinceId;
    private String cityId;
    private String districtId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * 省份列表按 id 从 1 排列, 位置即 id - 1
     */
    public int getProvinceIndex() {
        // Example: provinceId 1 gives index 0 and 12 gives 11. An unset id of 0 gives -1, which is
        // no valid list position.
        return provinceId - 1;
    }

    /**
     * 城市在列表中的位置, 不在列表中时为列表的长度
     */
    public int getCityIndex(List<City> cities) {
        int index = 0;
        // Linear search that compares ids with equals. A null cityId matches nothing, and a list
        // entry with a null id makes the call throw. Example: cityId "B" in [A, B, C] gives 1, and
        // "Z" gives 3, the list size.
        while (index < cities.size() && !cities.get(index).getId().equals(cityId)) {
            index++;
        }
        return index;
    }

    /**
     * 区县在列表中的位置, 不在列表中时为列表的长度
     */
    public int getDistrictIndex(List<Town> towns) {
        int index = 0;
        // Same search over towns. Callers must check the result against towns.size() before using
        // it as a position.
        while (index < towns.size() && !towns.get(index).getId().equals(districtId)) {
            index++;
        }
        return index;
    }
}
