/*
 * One insurance item within a submitted order: its type id and kind code, the main type it belongs
 * to when it is a rider, its display name, the trial premium in fen as text, and the chosen
 * condition as a name/value pair. Unlike PostCompanyBean.PolicyItemsEntity, it is flat: a rider
 * points to its main type by id instead of being nested inside it.
 */
package com.xk.ddcx.rest.postmodel;

import java.io.Serializable;

/**
 * 订单中的险种
 */
public class PolicyItemParam implements Serializable {

    private static final long serialVersionUID = 1L;

    private int insTypeId;
    private int typeId;
    private int parentId;// 附加险的主险id
    private String insName;
    /**
     * Fen kept as text, so "12345" means 123.45 yuan; parse it before adding items together.
     */
    private String trialAmount;// 分
    /**
     * Together with condSelectValue this names the chosen condition; both are null when no
     * condition is set.
     */
    private String condSelectName;
    private String condSelectValue;

    public int getInsTypeId() {
        return insTypeId;
    }

    public void setInsTypeId(int insTypeId) {
        this.insTypeId = insTypeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getInsName() {
        return insName;
    }

    public void setInsName(String insName) {
        this.insName = insName;
    }

    public String getTrialAmount() {
        return trialAmount;
    }

    public void setTrialAmount(String trialAmount) {
        this.trialAmount = trialAmount;
    }

    public String getCondSelectName() {
        return condSelectName;
    }

    public void setCondSelectName(String condSelectName) {
        this.condSelectName = condSelectName;
    }

    public String getCondSelectValue() {
        return condSelectValue;
    }

    public void setCondSelectValue(String condSelectValue) {
        this.condSelectValue = condSelectValue;
    }
}
