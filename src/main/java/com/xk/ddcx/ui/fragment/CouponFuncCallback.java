/*
 * Handles the coupon-function response for the license-success screen. A business error shows its
 * message as a toast, and success caches the result in PayDataCache and then opens insurance
 * selection.
 */
package com.xk.ddcx.ui.fragment;

import android.content.Context;

import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class CouponFuncCallback extends BaseCallback<CouponFunc> {
    final DrivingLicenseAuthentionSuccessFragment fragment;

    CouponFuncCallback(DrivingLicenseAuthentionSuccessFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onBusinessError(RestError restError) {
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(CouponFunc couponFunc, Response response) {
        PayDataCache.getInstance().saveCouponFunc(couponFunc);
        // The result is cached before navigating. The economics insurance type is then opened for
        // the car id held by UserManager, with an empty final argument.
        String userCarId = UserManager.getInstance().getCarId();
        SelectInsuranceActivity.start(fragment.getActivity(), SelectInsuranceActivity.INSURANCE_TYPE.ECONOMICS, userCarId,"");
    }
}
