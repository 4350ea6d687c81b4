/*
 * Read-only car model entry with an id, a name and a guide price that stays a string as received.
 */
package com.xk.ddcx.rest.model;

/**
 * 车型
 */
public class CarModel {

    private int modelId;
    private String modelName;
    private String guidPrice;// 指导价

    public int getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public String getGuidPrice() {
        return guidPrice;
    }
}
