package com.xk.ddcx.ui.fragment;

import android.content.Context;

import com.xk.ddcx.adapter.CouponExchangeAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.ExchangeCoupon;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

/**
 * Fills the coupon list once exchangeable coupons arrive, using the gift bag's amount, order id and
 * bonus amount fixed when the request was made.
 */
class CouponListCallback extends BaseCallback<List<ExchangeCoupon>> {
    final CouponExchangeFragment fragment;
    final int amount;
    final int orderId;
    final int bonusAmount;

    CouponListCallback(CouponExchangeFragment fragment, Context context, int bonusAmount, int couponAmount, int orderId) {
        super(context);
        this.fragment = fragment;
        this.bonusAmount = bonusAmount;
        this.amount = couponAmount;
        this.orderId = orderId;
    }

    @Override
    public void onBusinessError(RestError restError) {
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(List<ExchangeCoupon> exchangeCoupons, Response response) {

        // Only the first successful response builds the adapter. Later responses reattach that
        // same adapter.
        if (fragment.adapter == null) {
            // A bonus amount of zero or less lets the adapter offer the wash cards.
            boolean needWashCard = bonusAmount <= 0;
            // Integer division drops the remainder, so 2550 becomes 25.
            fragment.adapter = new CouponExchangeAdapter(fragment.getActivity(), exchangeCoupons, amount / 100,orderId, fragment.couponId, needWashCard,fragment.goToCouponList);
        }
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

}
