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
 * Fills the coupon list once exchangeable coupons arrive, using the amount, rate and type fixed
 * when the request was made.
 */
class CouponListCallback extends BaseCallback<List<ExchangeCoupon>> {
    final CouponExchangeFragment fragment;
    final int amount;
    final int bonusRate;
    final int couponType;

    CouponListCallback(CouponExchangeFragment fragment, Context context, int couponType, int couponAmount, int couponBonusRate) {
        super(context);
        this.fragment = fragment;
        this.couponType = couponType;
        this.amount = couponAmount;
        this.bonusRate = couponBonusRate;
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
            // A type of zero or less opens the list in selection mode.
            boolean isSelectMode = couponType <= 0;
            // Integer division drops the remainder, so 2550 becomes 25.
            fragment.adapter = new CouponExchangeAdapter(fragment.getActivity(), exchangeCoupons, amount / 100,bonusRate, fragment.couponId, isSelectMode,fragment.goToCouponList);
        }
        fragment.recyclerView.setAdapter(fragment.adapter);
    }

}
