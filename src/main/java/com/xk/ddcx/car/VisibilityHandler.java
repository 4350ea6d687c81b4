/*
 * Consumes message 1 from the resize listener. An arg1 of 1 hides the bottom layout, any other
 * value shows it, and other message codes are ignored.
 */
package com.xk.ddcx.car;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 根据布局尺寸变化切换底部布局的显示.
 */

class VisibilityHandler extends Handler {
    final AddOrEditCarActivity activity;

    VisibilityHandler(AddOrEditCarActivity act) {
        activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // So a shrinking layout (arg1 2) shows the bottom layout, and a grown or unchanged
                // one hides it.
                if (msg.arg1 == 1) {
                    activity.bottomLayout.setVisibility(View.GONE);
                } else {
                    activity.bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
