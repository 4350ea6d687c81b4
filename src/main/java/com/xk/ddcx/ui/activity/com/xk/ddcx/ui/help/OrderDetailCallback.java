/*
 * Reply to an order-detail request for an OrderDetailBase. Success stores the detail on the owner,
 * hides the error and loading views and shows the detail. A business error shows the error layout,
 * and clicking that layout in the owner fetches again.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.content.Context;
import android.view.View;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.MyOrderDetail;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class OrderDetailCallback extends BaseCallback<MyOrderDetail> {
    final OrderDetailBase owner;

    OrderDetailCallback(OrderDetailBase base, Context context) {
        super(context);
        owner = base;
    }

    @Override
    public void onBusinessError(RestError restError) {
        owner.activity.dimissLoadingDialog();
        ToastUtil.show(restError.getMsg());
        owner.networkErrorLayout.setVisibility(View.VISIBLE);
        owner.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(MyOrderDetail detail, Response response) {
        // Stored before showDetail, so later clicks and getOrderId use the loaded detail instead
        // of the list DTO.
        owner.orderDetail = detail;
        owner.activity.dimissLoadingDialog();
        owner.networkErrorLayout.setVisibility(View.GONE);
        owner.showDetail(detail);
        owner.loadingView.setVisibility(View.GONE);
    }

}
