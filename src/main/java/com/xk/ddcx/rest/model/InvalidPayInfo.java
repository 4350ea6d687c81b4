/*
 * Payment settings reduced to one default prepayment amount in fen, exposed through a getter only.
 */
package com.xk.ddcx.rest.model;

/**
 * 支付配置
 */
public class InvalidPayInfo {

    private int defPrepayAmount;// 默认预付款, 分

    public int getDefPrepayAmount() {
        return defPrepayAmount;
    }
}
