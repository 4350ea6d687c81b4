/*
 * Data read from a vehicle license: plate number, purchase price, engine displacement and seat
 * count; PolicyParam carries the same three vehicle fields when an order is submitted.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 行驶证
 */
public class VehicleLicense implements Serializable {

    private static final long serialVersionUID = 1L;

    private String plateNumber;
    private int buyPrice;// 购买价格
    /**
     * Displacement is kept as text, so decimal values such as 1.6 are kept exactly as given.
     */
    private String emission;// 排量
    private int vehicleSeats;// 座位数

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getBuyPrice() {
        return buyPrice;
    }

    public void setBuyPrice(int buyPrice) {
        this.buyPrice = buyPrice;
    }

    public String getEmission() {
        return emission;
    }

    public void setEmission(String emission) {
        this.emission = emission;
    }

    public int getVehicleSeats() {
        return vehicleSeats;
    }

    public void setVehicleSeats(int vehicleSeats) {
        this.vehicleSeats = vehicleSeats;
    }
}
