package com.xk.ddcx.rest.postmodel;

/**
 * 保存被保人, id 为空时新建
 */
public class InsuredInfoRequestMode {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
