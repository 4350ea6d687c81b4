/*
 * Fills the order list fragment from an order request. Both outcomes stop the pull-to-refresh
 * spinner and hide loading. Success passes the orders through clearFinishedOrder and then shows
 * them. Failure empties the list, shows the error view and sets that view to retry on click. The
 * adapter is created by the first response and reused afterwards.
 */
package com.xk.ddcx.ui.fragment;

import android.content.Context;

import com.xk.ddcx.adapter.OrderListAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class OrderListCallback extends BaseCallback<List<MyOrderDto>> {
    final OrderListFragment fragment;

    OrderListCallback(OrderListFragment fragment, Context context) {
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
        fragment.orderListView.getSwipeToRefresh().setRefreshing(false);
        fragment.hideLoading();
        if (fragment.orderListAdapter == null) {
            // With no adapter yet, one is built with null data, so the list has an adapter behind
            // the error view.
            fragment.orderListAdapter = new OrderListAdapter(fragment, null);
            fragment.orderListView.setAdapter(fragment.orderListAdapter);
        }else{
         fragment.orderListAdapter.clearData();
        }
        fragment.orderListView.showErrorView();
        // Clicking the error view shows loading and reloads the orders through the fragment.
        fragment.orderListView.getErrorView().setOnClickListener(new RetryClickListener(this));
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(List<MyOrderDto> orders, Response response) {
        fragment.orderListView.getSwipeToRefresh().setRefreshing(false);
        fragment.hideLoading();
        fragment.clearFinishedOrder(orders);
        if (fragment.orderListAdapter == null) {
            fragment.orderListAdapter = new OrderListAdapter(fragment, orders);
            fragment.orderListView.setAdapter(fragment.orderListAdapter);
        }else {
            fragment.orderListAdapter.setData(orders);
        }

    }
}
