/*
 * Handles the reply to the set-default-insured request that InsuredDefaultClickListener sends.
 * Both outcomes dismiss the InsureListActivity loading dialog. An error also shows its message,
 * while success reloads the list so the new default shows.
 */
package com.xk.ddcx.adapter;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.activity.InsureListActivity;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class InsuredDefaultCallback extends BaseCallback<String> {
	final InsuredDefaultClickListener listener;
	InsuredDefaultCallback(InsuredDefaultClickListener listener, Context ctx) {
		super(ctx);
		this.listener = listener;
	}

	@Override
	public void onBusinessError(RestError error) {
		ToastUtil.show(error.getMsg());
		((InsureListActivity)listener.adapter.mContext).dimissLoadingDialog();
	}
	
	@Override
	public void onSuccess(String t, Response response) {
		((InsureListActivity)listener.adapter.mContext).dimissLoadingDialog();
        ((InsureListActivity)listener.adapter.mContext).refreshList();
	}
}
