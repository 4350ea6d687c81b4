/*
 * Loads the coupons for the payment screen and updates its views. On error it resets the discount
 * to zero and shows the amount computed with no coupon. On success it stores the coupon reply,
 * refreshes the coupon views and recalculates the pay view.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CouponWrapper;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class PayCouponCallback extends BaseCallback<CouponWrapper> {
    final PayActivity activity;

    PayCouponCallback(PayActivity payActivity, Context context) {
        super(context);
        activity = payActivity;
    }

    @Override
    public void onBusinessError(RestError error) {
        activity.dimissLoadingDialog();
        ToastUtil.show(error.getMsg());
        activity.discountText.setText(PayActivity.formatDiscount(activity, 0.0f));
        // The false and null arguments compute the amount with no coupon applied, matching the
        // zero discount set just above.
        activity.payButton.setText(activity.formatPayAmount(PayActivity.calculatePayAmount(activity, false, null)));
    }

    @Override
    public void onSuccess(CouponWrapper result, Response response) {
        activity.dimissLoadingDialog();
        activity.couponWrapper = result;
        PayActivity.refreshCouponView(activity, true, true);
        // An empty bonus list leaves the bonus coupon area's visibility as it was.
        if (result.getBonusCoupons().size() > 0) {
            PayActivity.setBonusCouponVisible(activity, true);
        }
        // The pay button is enabled only when there is no reminder. When there is one, its text is
        // shown and the button's state is left unchanged.
        if (TextUtils.isEmpty(result.getReminder())) {
            activity.payButton.setEnabled(true);
        } else {
            activity.reminderLayout.setVisibility(View.VISIBLE);
            activity.reminderText.setText(result.getReminder());
        }
        activity.updatePayView();
    }
}
