/*
 * Puts the result of the addressee list request into AddListActivity's swipe-refresh list. On
 * success it stops the refresh spinner and fills the adapter, choosing the adapter class by the
 * activity's useConfirmOrder flag. On a business error it shows the message, clears the adapter's
 * data, shows the error view and makes a tap on it retry through AddressRetryClickListener. The
 * loading dialog is also closed in onRequestFinished.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.adapter.AddAdapter;
import com.xk.ddcx.adapter.AddAdapterUseConfirmOrder;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class AddresseeListCallback extends BaseCallback<List<AddresseeInfoRespond>> {

    final AddListActivity activity;

    AddresseeListCallback(AddListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBusinessError(RestError error) {
        activity.listView.getSwipeToRefresh().setRefreshing(false);
        ToastUtil.show(error.getMsg());
        activity.dimissLoadingDialog();
        if (activity.adapter != null)
            activity.adapter.setData(null);
        activity.listView.showErrorView();
        activity.listView.getErrorView().setOnClickListener(new AddressRetryClickListener(this));
    }

    @Override
    public void onSuccess(List<AddresseeInfoRespond> infos, Response response) {
        activity.listView.getSwipeToRefresh().setRefreshing(false);
        activity.dimissLoadingDialog();
        // The adapter is built only on the first successful load; later loads, such as a
        // pull-to-refresh or a retry, only swap its data.
        if (activity.adapter == null) {
            if (activity.useConfirmOrder)
                activity.adapter = new AddAdapterUseConfirmOrder(activity, infos);
            else
                activity.adapter = new AddAdapter(activity, infos);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.setData(infos);
        }
    }
}
