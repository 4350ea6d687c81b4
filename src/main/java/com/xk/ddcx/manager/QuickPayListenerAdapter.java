/*
 * Default QuickPayListener installed by QuickPayManager.pay; onPrePay ignores the amount and
 * closes the pay activity.
 */
package com.xk.ddcx.manager;

class QuickPayListenerAdapter implements QuickPayManager.QuickPayListener {
    final QuickPayManager manager;

    QuickPayListenerAdapter(QuickPayManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPrePay(int amount) {
        manager.closeActivity();
    }

}
