/*
 * Turns each message from UserManager's audit timer into a refreshUserInfo call on this handler's
 * thread; the message contents are ignored.
 */
package com.xk.ddcx.manager;

import android.os.Handler;
import android.os.Message;

class UserHandler extends Handler {
    final UserManager manager;

    UserHandler(UserManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        manager.refreshUserInfo();
    }
}
