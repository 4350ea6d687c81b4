/*
 * Receives the user's car list for CarCenterActivity and writes the result into that activity's
 * list, adapter, menu and error view. Success shows the list and then passes the raw result to the
 * optional listener. A business error empties the list and arms the error view with a retry that
 * repeats the request with the same listener.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.View;

import com.xk.ddcx.adapter.CarCenterAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.client.Response;

class CarListCallback extends BaseCallback<List<UserCarDto>>
{
    /**
     * Kept so a retry reports to the same receiver; when it is null, onSuccess skips the hand-off.
     */
    final CarCenterActivity.OnCarListLoadedListener listener;
    final CarCenterActivity activity;

    CarListCallback(CarCenterActivity activity, Context context, CarCenterActivity.OnCarListLoadedListener listener)
    {
        super(context);

        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onRequestFinished()
    {
        super.onRequestFinished();
        activity.dimissLoadingDialog();
    }

    @Override
    public void onBusinessError(RestError restError)
    {
        if (activity.carAdapter != null)
        {
            activity.carAdapter.setList(null);
            activity.carAdapter.notifyDataSetChanged();
        }

        ToastUtil.show(restError.getMsg());

        activity.dimissLoadingDialog();

        if (activity.carListView != null)
        {
            activity.carListView.showErrorView();
            View errorView = activity.carListView.getErrorView();
            if (errorView != null)
            {
                errorView.setOnClickListener(new RetryClickListener(this));
            }
        }
    }

    @Override
    public void onSuccess(List<UserCarDto> cars, Response response)
    {
        activity.carList = cars;
        activity.dimissLoadingDialog();

        if (activity.carList == null)
        {
            // A null result becomes an empty list, so the adapter is never given null.
            activity.carList = new ArrayList<UserCarDto>();
        }

        // Three or more cars clear the activity menu when it is non-null. Otherwise item 100 is
        // added only while the toolbar menu is empty, so repeated loads never add it twice.
        if (activity.carList != null && activity.carList.size() >= 3 && activity.menu != null)
        {
            activity.menu.clear();
        } else if (activity.getToolbar().getMenu().size() <= 0)
        {
            MenuItemCompat.setShowAsAction(
                    activity.getToolbar().getMenu()
                            .add(Menu.NONE, 100, Menu.NONE, "新增"),
                    MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        }

        if (activity.carAdapter == null)
        {
            activity.carAdapter = new CarCenterAdapter(activity, activity.carList);
            activity.carListView.setAdapter(activity.carAdapter);
        } else
        {
            activity.carAdapter.setList(activity.carList);
            activity.carAdapter.notifyDataSetChanged();
        }

        // The listener gets the raw result, which may still be null.
        if (listener != null)
        {
            listener.onCarListLoaded(cars);
        }
    }

}
