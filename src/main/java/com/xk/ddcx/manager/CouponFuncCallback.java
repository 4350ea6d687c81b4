/*
 * Receives the coupon rules requested by PayDataCache.refreshCouponFunc and saves them as JSON
 * through PayDataCache. A business error is ignored, so the stored rules stay as they were.
 */
package com.xk.ddcx.manager;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.rest.model.RestError;

import retrofit.client.Response;

class CouponFuncCallback extends BaseCallback<CouponFunc> {
    CouponFuncCallback(Context context) {
        super(context);
    }

    @Override
    public void onBusinessError(RestError error) {

    }

    @Override
    public void onSuccess(CouponFunc data, Response response) {
        PayDataCache.getInstance().saveCouponFunc(data);
    }
}
