/*
 * Orders car brands by their alpha code so the brand list groups by initial letter; the untyped
 * compare casts both arguments to CarBrand and delegates to compareAlphaCode.
 */
package com.xk.ddcx.car;

import com.xk.ddcx.rest.model.CarBrand;

import java.util.Comparator;

/**
 * 车品牌首字母排序的比较器.
 */
class BrandAlphaComparator implements Comparator {
    final BrandListCallback owner;

    BrandAlphaComparator(BrandListCallback callback) {
        owner = callback;
    }

    @Override
    public int compare(Object o, Object o2) {
        CarBrand brand1 = (CarBrand) o;
        CarBrand brand2 = (CarBrand) o2;
        return compareAlphaCode(brand1, brand2);
    }

    public int compareAlphaCode(CarBrand brand1, CarBrand brand2) {
        // Plain String ordering by character value, so it is case-sensitive.
        return brand1.getAlphaCode().compareTo(brand2.getAlphaCode());
    }
}
