/*
 * Turns each layout resize into message 1 for the activity's handler, with arg1 set to 2 when the
 * height shrank and 1 otherwise.
 */
package com.xk.ddcx.car;

import android.os.Message;

import com.xk.ddcx.widget.ResizeLayout;

/**
 * 布局尺寸变化监听器，通知底部布局显隐.
 */

class KeyboardResizeListener implements ResizeLayout.OnResizeListener {
    final AddOrEditCarActivity activity;

    KeyboardResizeListener(AddOrEditCarActivity act) {
        activity = act;
    }

    @Override
    public void OnResize(int w, int h, int oldw, int oldh) {
        // For example, h 800 after oldh 1200 gives 2, while equal heights give 1.
        int change = h < oldh ? 2 : 1;
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = change;
        activity.handler.sendMessage(msg);
    }
}
