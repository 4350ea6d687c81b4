/*
 * Handles the cancel-order reply from the order detail screen's delete confirmation. On success it
 * shows a message and closes the detail screen. It also clears the stored order id when that id
 * belongs to this order.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.R;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class OrderDeleteCallback extends BaseCallback<MyOrderDetail> {
    final OrderDeleteDialogListener listener;

    OrderDeleteCallback(OrderDeleteDialogListener orderDeleteDialogListener, Context context) {
        super(context);
        listener = orderDeleteDialogListener;
    }

    @Override
    public void onBusinessError(RestError error) {
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(MyOrderDetail result, Response response) {
        ToastUtil.show(R.string.order_delete_success);
        listener.activity.finish();
        // Saving 0 resets the stored id. For example, a stored id of 57 and this order 57 gives 0,
        // while any other order leaves the stored id alone.
        if (listener.activity.getOrderIdAsInt() == UserManager.getInstance().getOrderId()) {
            UserManager.getInstance().saveOrderId(0);
        }
    }
}
