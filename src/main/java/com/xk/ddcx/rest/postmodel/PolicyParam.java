/*
 * Policy details sent with an order: the insurer-city id, the start times of the compulsory and
 * the commercial cover, and the vehicle's purchase price, displacement and seat count, the same
 * fields that VehicleLicense holds.
 */
package com.xk.ddcx.rest.postmodel;

import java.io.Serializable;

/**
 * 保单
 */
public class PolicyParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private int insCompanyCityId;
    /**
     * Seconds since the epoch, not milliseconds, so a Date's getTime() must be divided by 1000
     * before it is stored here.
     */
    private long mandatoryEffectDate;// 秒
    /**
     * The commercial cover can start at a different time from the compulsory cover, so each has
     * its own field.
     */
    private long commercialEffectDate;// 秒
    private int buyPrice;
    private String emission;
    private int vehicleSeats;

    public int getInsCompanyCityId() {
        return insCompanyCityId;
    }

    public void setInsCompanyCityId(int insCompanyCityId) {
        this.insCompanyCityId = insCompanyCityId;
    }

    public long getMandatoryEffectDate() {
        return mandatoryEffectDate;
    }

    public void setMandatoryEffectDate(long mandatoryEffectDate) {
        this.mandatoryEffectDate = mandatoryEffectDate;
    }

    public long getCommercialEffectDate() {
        return commercialEffectDate;
    }

    public void setCommercialEffectDate(long commercialEffectDate) {
        this.commercialEffectDate = commercialEffectDate;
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
