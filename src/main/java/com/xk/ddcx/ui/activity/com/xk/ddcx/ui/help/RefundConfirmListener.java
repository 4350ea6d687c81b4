/*
 * Listener for the refund confirmation dialog that OrderDetailTypeTwo opens for status 4.
 * negativeButtonClick shows the loading dialog and sends a refund request for the page's order.
 * The request uses RefundRequestCallback, which closes the dialog and finishes the page.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.view.View;

import com.chediandian.core.util.DialogUtil;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.util.LoadingDialog;

class RefundConfirmListener implements DialogUtil.DialogButtonListener {
    final OrderDetailTypeTwo orderPage;
    final View               payButton;

    RefundConfirmListener(OrderDetailTypeTwo orderPage, View payButton) {
        this.orderPage = orderPage;
        this.payButton = payButton;
    }

    /**
     * Sends no request.
     */
    @Override
    public void positiveButtonClick() {
    }

    @Override
    public void negativeButtonClick() {
        LoadingDialog.show(orderPage.activity);

        // payButton is the view clicked on the page, and the page opens this dialog only for the
        // pay button.
        if (payButton.getId() == R.id.button_order_detail_pay) {
            if (null == orderPage.orderDetail) {
                return;
            }
            XKApplication.getRestClient().getOrderService().refundOrder(orderPage.orderDetail.getIdStr(), UserManager.getInstance().getUserId(), new RefundRequestCallback(this, orderPage.activity));
        }
    }
}
