/*
 * Timer task whose run, on the timer's thread, sends a message with what 22 to MainActivity's
 * handler, so the handling happens on that handler's thread.
 */
package com.xk.ddcx.ui;

import android.os.Message;

import java.util.TimerTask;

 class HeartbeatTask extends TimerTask {

     HeartbeatTask(MainActivity activity) {
        this.activity = activity;
    }

    final MainActivity activity;
    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 22;
        activity.handler.sendMessage(msg);
    }
}
