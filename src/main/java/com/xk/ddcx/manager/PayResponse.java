package com.xk.ddcx.manager;

/**
 * 下单支付接口返回的结果, BasePayManager 按 payStatus 分派
 */
public interface PayResponse {

    int getPayStatus();

    String getPayDesc();
}
