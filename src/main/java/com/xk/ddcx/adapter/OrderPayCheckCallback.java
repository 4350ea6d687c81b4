/*
 * Handles the reply to the check run before paying for an order from the list. Both outcomes hide
 * the list fragment's loading view first. An error then shows its message.
 */
package com.xk.ddcx.adapter;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsuredInfoCheckResp;
import com.xk.ddcx.rest.model.MyOrderDto;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.activity.CommitIdentityActivity;
import com.xk.ddcx.ui.fragment.OrderListFragment;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class OrderPayCheckCallback extends BaseCallback<InsuredInfoCheckResp>  {
	final OrderListAdapter adapter;
	final MyOrderDto order;
	OrderPayCheckCallback(OrderListAdapter adapter, Context ctx, MyOrderDto order) {
		super(ctx);
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onBusinessError(RestError error) {
		((OrderListFragment)adapter.mFragment).hideLoading();
		ToastUtil.show(error.getMsg());
	}
	
	@Override
	public void onSuccess(InsuredInfoCheckResp resp, Response response) {
		((OrderListFragment)adapter.mFragment).hideLoading();
		// Any type other than 0 stores the order in currentPayOrder and opens
		// CommitIdentityActivity with the reply and the order id. Type 0 goes straight to
		// startPay.
		if (resp.getType() != 0) {
			adapter.currentPayOrder = order;
			CommitIdentityActivity.start(adapter.mFragment, resp, order.getId());
		} else {
			adapter.startPay(order);
		}
	}
}
