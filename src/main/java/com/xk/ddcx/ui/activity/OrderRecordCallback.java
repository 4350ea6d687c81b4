/*
 * Shows an order's record list. Each successful reply replaces the adapter with a new
 * OrderRecordAdapter over the returned items. Business errors are ignored, so the list stays as it
 * was.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.adapter.OrderRecordAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.OrderRecordItemDto;
import com.xk.ddcx.rest.model.RestError;

import java.util.List;

import retrofit.client.Response;

class OrderRecordCallback extends BaseCallback<List<OrderRecordItemDto>> {
    final OrderRecordActivity activity;

    OrderRecordCallback(OrderRecordActivity orderRecordActivity, Context context) {
        super(context);
        activity = orderRecordActivity;
    }

    @Override
    public void onBusinessError(RestError error) {
    }

    @Override
    public void onSuccess(List<OrderRecordItemDto> result, Response response) {
        if (result.size() >= 0) {
            // The adapter is kept on the activity as well as set on the list view.
            activity.adapter = new OrderRecordAdapter(result, activity);
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
