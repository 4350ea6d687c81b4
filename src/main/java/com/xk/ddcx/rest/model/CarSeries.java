/*
 * Read-only car series entry that pairs a numeric id with its display name.
 */
package com.xk.ddcx.rest.model;

/**
 * 车系
 */
public class CarSeries {

    private int seriesId;
    private String seriesName;

    public int getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }
}
