/*
 * Fills the insured-person list screen. The first successful load creates the adapter, and which
 * adapter class it uses depends on whether the screen came from order confirmation. Later loads
 * only replace the adapter's data. An error clears any rows, shows the error view and makes that
 * view a retry button.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.adapter.AddressAdapter;
import com.xk.ddcx.adapter.AddressAdapterUseConfirmOrder;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class InsureListCallback extends BaseCallback<List<InsuredInfo>> {
    final InsureListActivity activity;

    InsureListCallback(InsureListActivity insureListActivity, Context context) {
        super(context);
        activity = insureListActivity;
    }

    @Override
    public void onRequestFinished() {
        super.onRequestFinished();
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBusinessError(RestError error) {
        activity.dimissLoadingDialog();
        // Swipe refresh is stopped on both outcomes, so a pull-to-refresh does not stay spinning.
        activity.listView.getSwipeToRefresh().setRefreshing(false);
        ToastUtil.show(error.getMsg());
        if (activity.adapter != null) {
            // Null data clears stale rows before the error view is shown.
            activity.adapter.setData(null);
        }
        activity.listView.showErrorView();
        // A retry listener is attached on each error and calls loadData on the activity through
        // this callback.
        activity.listView.getErrorView().setOnClickListener(new InsureListRetryClickListener(this));
    }

    @Override
    public void onSuccess(List<InsuredInfo> result, Response response) {
        activity.listView.getSwipeToRefresh().setRefreshing(false);
        activity.dimissLoadingDialog();
        if (activity.adapter == null) {
            if (activity.fromConfirmOrder) {
                // The adapter class is fixed on this first load; later loads keep it and only call
                // setData.
                activity.adapter = new AddressAdapterUseConfirmOrder(activity.context, result);
            } else {
                activity.adapter = new AddressAdapter(activity.context, result);
            }
            activity.listView.setAdapter(activity.adapter);
            // The return stops the new adapter from also receiving setData with the same list.
            return;
        }
        activity.adapter.setData(result);
    }
}
