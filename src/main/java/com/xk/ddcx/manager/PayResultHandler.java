/*
 * Closes the payment's activity whenever WeChatPay reports a result, whatever the code.
 */
package com.xk.ddcx.manager;

class PayResultHandler implements WeChatPay.PayCallback {

    final WeChatPay payment;

    PayResultHandler(WeChatPay payment) {
        this.payment = payment;
    }

    @Override
    public void onResult(int resultCode) {
        payment.closeActivity();
    }
}
