/*
 * Wraps the list of provinces offered for address selection; the list stays null until it is
 * assigned.
 */
package com.xk.ddcx.rest.model;

import java.util.List;

/**
 * 省份列表
 */
public class ProvincesList {

    private List<Province> carProvinces;

    public List<Province> getCarProvinces() {
        return carProvinces;
    }
}
