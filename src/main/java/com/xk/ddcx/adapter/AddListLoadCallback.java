/*
 * Handles the reply of an addressee request made from an AddListActivity. A business error shows
 * the server message, and success refreshes the list. In both cases the loading dialog is
 * dismissed.
 */
package com.xk.ddcx.adapter;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.ui.activity.AddListActivity;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class AddListLoadCallback extends BaseCallback<String> {
    /**
     * The activity is reached through holder.adapter.mActivity, which must be an AddListActivity,
     * or the casts below throw ClassCastException.
     */
    final AddresseeDefaultClickListener holder;

    AddListLoadCallback(AddresseeDefaultClickListener holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public void onBusinessError(RestError error) {
        // The dialog is dismissed after the toast, so the message appears even while the dialog
        // closes.
        ToastUtil.show(error.getMsg());
        ((AddListActivity) holder.adapter.mActivity).dimissLoadingDialog();
    }

    @Override
    public void onSuccess(String s, Response response) {
        ((AddListActivity) holder.adapter.mActivity).dimissLoadingDialog();
        ((AddListActivity) holder.adapter.mActivity).refreshList();
    }
}
