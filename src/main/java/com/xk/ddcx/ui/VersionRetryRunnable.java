/*
 * Posted by VersionCallback after a business error; calls MainActivity.checkVersion to request the
 * version again.
 */
package com.xk.ddcx.ui;

 class VersionRetryRunnable implements Runnable {
    final VersionCallback callback;

     VersionRetryRunnable(VersionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.checkVersion();
    }
}
