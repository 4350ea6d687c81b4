/*
 * One insurance type inside an insurance strategy, pairing the type's numeric id with a default
 * value kept as text, and serializable so it can be passed as a single object.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;

/**
 * 险种策略中的一个险种
 */
public class InsStrategyDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int insTypeId;
    private String defaultValue;

    public int getInsTypeId() {
        return insTypeId;
    }

    public void setInsTypeId(int insTypeId) {
        this.insTypeId = insTypeId;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
