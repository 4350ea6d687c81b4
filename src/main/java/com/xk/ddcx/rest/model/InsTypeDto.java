/*
 * Describes one insurance type as it is offered for selection: its id and name, a kind code, the
 * main type it belongs to when it is a rider, a premium amount, a script that calculates the
 * premium, and the conditions the user can pick from.
 */
package com.xk.ddcx.rest.model;

import java.io.Serializable;
import java.util.List;

/**
 * 险种
 */
public class InsTypeDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private int insTypeId;
    private String insTypeName;
    private int typeId;// 0:固定保费的主险 1:浮动计价的主险 2:附加险
    /**
     * Only meaningful when typeId is 2; for main types it stays at the int default 0 unless set.
     */
    private int parentId;// 附加险的主险id
    /**
     * The amount is in fen but kept as text, so callers must parse it before doing arithmetic;
     * "1234" means 12.34 yuan.
     */
    private String amount;// 分
    private String scriptName;
    private String scriptExe;// 计算保费的脚本
    /**
     * The conditions offered for this type; each SelectCondDto's checked flag records which ones
     * are chosen.
     */
    private List<SelectCondDto> select;

    public int getInsTypeId() {
        return insTypeId;
    }

    public void setInsTypeId(int insTypeId) {
        this.insTypeId = insTypeId;
    }

    public String getInsTypeName() {
        return insTypeName;
    }

    public void setInsTypeName(String insTypeName) {
        this.insTypeName = insTypeName;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getScriptName() {
        return scriptName;
    }

    public String getScriptExe() {
        return scriptExe;
    }

    public List<SelectCondDto> getSelect() {
        return select;
    }
}
