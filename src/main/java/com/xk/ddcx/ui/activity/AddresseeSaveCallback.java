package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

/**
 * Handles the addressee save result.
 */
class AddresseeSaveCallback extends BaseCallback<AddresseeInfoRespond> {
    final AddresseeManagerActivity activity;

    AddresseeSaveCallback(AddresseeManagerActivity addresseeManagerActivity, Context context) {
        super(context);
        activity = addresseeManagerActivity;
    }

    @Override
    public void onBusinessError(RestError error) {
        ToastUtil.show(error.getMsg());
        activity.dimissLoadingDialog();
    }

    @Override
    public void onSuccess(AddresseeInfoRespond addresseeInfoRespond, Response response) {
        // Success does not dismiss the loading dialog here; onAddressSaved does, and closes the
        // screen so that the list reloads.
        ToastUtil.show("收件人信息提交成功");
        activity.onAddressSaved();
    }
}
