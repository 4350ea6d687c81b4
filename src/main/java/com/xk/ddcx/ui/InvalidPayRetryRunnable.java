/*
 * Posted by InvalidPayCallback after a business error; calls MainActivity.loadInvalidPayInfo to
 * request the data again.
 */
package com.xk.ddcx.ui;

 class InvalidPayRetryRunnable implements Runnable {
    final InvalidPayCallback callback;

     InvalidPayRetryRunnable(InvalidPayCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.loadInvalidPayInfo();
    }
}
