/*
 * Handles the order-status reply that PayGiftBagRunnable requests after a payment. Both outcomes
 * clear isQueryingPayResult and dismiss the loading dialog before anything else.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.GiftBagInfo;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.MainActivity;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class GiftBagCallback extends BaseCallback<GiftBagInfo> {
    final PayGiftBagRunnable runnable;

    GiftBagCallback(PayGiftBagRunnable payGiftBagRunnable, Context context) {
        super(context);
        runnable = payGiftBagRunnable;
    }

    @Override
    public void onBusinessError(RestError error) {
        runnable.activity.isQueryingPayResult = false;
        runnable.activity.dimissLoadingDialog();
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(GiftBagInfo result, Response response) {
        runnable.activity.isQueryingPayResult = false;
        runnable.activity.dimissLoadingDialog();
        // Order status 1 is the only case treated as paid. Any other status only shows a failure
        // toast.
        if (result.getOrderStatus() == 1) {
            MainActivity.launch(runnable.activity.context);
            // Coupon and order id are stored only when the reply's car id matches the user's
            // current car. The stored id string is parsed to an int first, so a stored "12"
            // matches a reply of 12.
            boolean isCurrentCar = Integer.parseInt(UserManager.getInstance().getCarId()) == result.getUserCarId();
            if (isCurrentCar) {
                UserManager.getInstance().saveCouponId(result.getGiftBagId());
                // The order id string from orderInfo is converted to an int before it is saved.
                UserManager.getInstance().saveOrderId(Integer.valueOf(runnable.activity.orderInfo.getOrderId()).intValue());
            }
            CommitSuccessActivity.launch(runnable.activity.context, runnable.activity.orderInfo.getOrderStatus(), result);
            return;
        }
        ToastUtil.show("支付失败");
    }
}
