/*
 * Result of the insured person's real-name check, reduced to one int code that reads 0 until it is
 * set.
 */
package com.xk.ddcx.rest.model;

/**
 * 被保人实名检测
 */
public class InsuredInfoCheckResp {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
