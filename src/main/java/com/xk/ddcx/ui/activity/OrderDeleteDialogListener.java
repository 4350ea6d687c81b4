package com.xk.ddcx.ui.activity;

import android.view.MenuItem;

import com.chediandian.core.dialog.ConfirmDialog;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;

/**
 * Button handler for the order delete confirmation dialog. Cancelling does nothing.
 */
class OrderDeleteDialogListener implements ConfirmDialog.OnButtonClickListener {
    final OrderDetailActivity activity;
    final MenuItem menuItem;

    OrderDeleteDialogListener(OrderDetailActivity orderDetailActivity, MenuItem menuItem) {
        activity = orderDetailActivity;
        this.menuItem = menuItem;
    }

    @Override
    public void negativeButtonClick() {
    }

    @Override
    public void positiveButtonClick() {
        // MENU_DELETE is the order deletion entry, which cancels the order
        if (menuItem.getItemId() == OrderDetailActivity.MENU_DELETE) {
            // Cancels the order for the current user. The result goes to OrderDeleteCallback,
            // which closes this screen on success.
            XKApplication.getRestClient().getOrderService().cancelOrder(activity.getOrderId(), UserManager.getInstance().getUserId(), new OrderDeleteCallback(this, activity));
        }
    }
}
