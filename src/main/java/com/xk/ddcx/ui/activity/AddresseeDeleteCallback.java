/*
 * Handles the server reply to an addressee delete request. A business error is shown as a toast
 * with the server's message. Success shows a toast and tells the owning activity, through the
 * listener, that the address was deleted.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class AddresseeDeleteCallback extends BaseCallback<String>
{
    final AddresseeDeleteListener listener;

    AddresseeDeleteCallback(AddresseeDeleteListener listener, Context context)
    {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onBusinessError(RestError restError)
    {
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(String result, Response response)
    {
        ToastUtil.show("删除成功!");
        listener.activity.onAddressDeleted();
    }

}
