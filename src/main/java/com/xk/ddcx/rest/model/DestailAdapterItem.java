/*
 * Mutable row record with public fields. Its prices in fen are held as an int commercial price but
 * as string insurance and mandatory prices.
 */
package com.xk.ddcx.rest.model;

/**
 * 保单详情列表的一行, type 0 到 5 是行的种类
 */
public class DestailAdapterItem {

    public int type;
    public String name;
    public Integer insTypeId;
    public String insPrice;// 分
    public String selectValue;
    public String bjmpNameStr;
    public int commercialPrice;// 分
    public String mandatoryPrice;// 分
    public OrderDetailPolicy orderDetailPolicy;
}
