/*
 * Default PayCallback installed by AliPayManager.pay. A successful payment closes the pay activity
 * through closeActivity, while failure and cancel do nothing here.
 */
package com.xk.ddcx.manager;

import com.xk.ddcx.util.alipay.PayCallback;

class PayCallbackAdapter implements PayCallback {
    final AliPayManager manager;

    PayCallbackAdapter(AliPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPaySuccess() {
        manager.closeActivity();
    }

    @Override
    public void onPayFailure(String message) {

    }

    @Override
    public void onPayCancel() {

    }

}
