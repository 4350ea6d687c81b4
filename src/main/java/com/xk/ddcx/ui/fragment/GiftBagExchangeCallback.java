/*
 * Hands the amount, order id and bonus amount of an exchanged gift bag to the coupon exchange
 * fragment's loadExchangeCoupons.
 */
package com.xk.ddcx.ui.fragment;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.GiftBagType;
import com.xk.ddcx.rest.model.RestError;

import retrofit.client.Response;

class GiftBagExchangeCallback extends BaseCallback<GiftBagType> {
    final CouponExchangeFragment fragment;

    GiftBagExchangeCallback(CouponExchangeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBusinessError(RestError restError) {
    }

    @Override
    public void onSuccess(GiftBagType giftBagType, Response response) {
        fragment.loadExchangeCoupons(giftBagType.getAmount(), giftBagType.getOrderId(), giftBagType.getBonusAmount());
    }
}
