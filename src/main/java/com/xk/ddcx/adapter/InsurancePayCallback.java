/*
 * Handles a reply for BareInsuracePlanAdapter. The finish hook dismisses the loading dialog, and a
 * business error shows its message. Success dismisses the dialog and opens OrderDetailActivity
 * from the adapter's context.
 */
package com.xk.ddcx.adapter;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.activity.OrderDetailActivity;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class InsurancePayCallback extends BaseCallback<Boolean> {
	final BareInsuracePlanAdapter adapter;
	InsurancePayCallback(BareInsuracePlanAdapter adapter, Context ctx) {
		super(ctx);
		this.adapter = adapter;
	}
	
    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        com.xk.ddcx.util.LoadingDialog.dismiss();
    }

	@Override
	public void onBusinessError(RestError error) {
		ToastUtil.show(error.getMsg());
	}
	
	@Override
	public void onSuccess(Boolean t, Response response) {
        com.xk.ddcx.util.LoadingDialog.dismiss();
        OrderDetailActivity.open(adapter.context);
	}
}
