/*
 * Requests the order status after payment, using the current user, the order id and the pay
 * manager's order number. GiftBagCallback handles the reply and clears the querying flag.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;

class PayGiftBagRunnable implements Runnable {
    final PayActivity activity;

    PayGiftBagRunnable(PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void run() {
        XKApplication.getRestClient().getOrderService().getOrderStatus(UserManager.getInstance().getUserId(), activity.orderInfo.getOrderId(), activity.payManager.getOrderNo(), new GiftBagCallback(this, activity));
    }
}
