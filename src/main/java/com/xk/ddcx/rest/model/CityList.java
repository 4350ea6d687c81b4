/*
 * Reply wrapper whose carCities list holds the City entries of one province.
 */
package com.xk.ddcx.rest.model;

import java.util.List;

/**
 * 省份下的城市列表
 */
public class CityList {

    private List<City> carCities;

    public List<City> getCarCities() {
        return carCities;
    }
}
