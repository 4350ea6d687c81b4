/*
 * The three outcomes of an Alipay payment; only failure carries a message.
 */
package com.xk.ddcx.util.alipay;

/**
 * 支付宝支付结果回调
 */
public interface PayCallback {

    void onPaySuccess();

    void onPayFailure(String message);

    void onPayCancel();
}
