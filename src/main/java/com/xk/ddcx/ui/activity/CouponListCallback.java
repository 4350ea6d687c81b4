/*
 * Loads the coupon list into CouponListActivity's swipe-refresh list. On success it stops the
 * refresh spinner and either creates the adapter on the first load or replaces its data. On a
 * business error it empties the list, shows the error view, and makes a tap on that view show the
 * loading dialog and call loadData again. The loading dialog is also closed in onRequestFinished.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.xk.ddcx.adapter.CouponListAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.rest.model.RestError;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

class CouponListCallback extends BaseCallback<List<InsCouponDto>> {

    final CouponListActivity activity;

    CouponListCallback(CouponListActivity activity, Context context) {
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
        activity.dimissLoadingDialog();
        activity.listView.showErrorView();
        // The adapter is given an empty list rather than null, so no old coupons remain behind the
        // error view.
        if (activity.adapter != null)
            activity.adapter.setData(new ArrayList<InsCouponDto>());
        activity.listView.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the click to the tracing agent first, then shows the loading dialog
                // before reloading so the retry is visible to the user.
                NBSEventTrace.onClickEvent(v);
                activity.showLoadingDialog();
                activity.loadData();
            }
        });
    }

    @Override
    public void onSuccess(List<InsCouponDto> insCouponDtos, Response response) {
        activity.dimissLoadingDialog();
        activity.listView.getSwipeToRefresh().setRefreshing(false);
        if (activity.adapter == null) {
            activity.adapter = new CouponListAdapter(insCouponDtos, activity);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter.setData(insCouponDtos);
        }
    }
}
