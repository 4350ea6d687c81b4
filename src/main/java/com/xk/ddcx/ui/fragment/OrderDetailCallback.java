/*
 * Opens the order detail screen once the detail arrives, and toasts the message on a business
 * error.
 */
package com.xk.ddcx.ui.fragment;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class OrderDetailCallback extends BaseCallback<MyOrderDetail> {
    final DrivingLicenseAuthentionSuccessFragment fragment;

    OrderDetailCallback(DrivingLicenseAuthentionSuccessFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        fragment.hideLoading();
    }

    @Override
    public void onBusinessError(RestError restError) {
        fragment.hideLoading();
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(MyOrderDetail orderDetail, Response response) {
        fragment.hideLoading();
        // The fetched detail object goes straight to the activity without being copied into the
        // fragment.
        OrderDetailActivity.start(fragment.getActivity(), orderDetail);
    }
}
