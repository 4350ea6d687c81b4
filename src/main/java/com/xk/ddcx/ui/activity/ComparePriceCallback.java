/*
 * Fills ComparePriceActivity's recycler view with the company list returned by the price
 * comparison request; a business error only shows its message as a toast.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.adapter.ComparePriceAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CompanyBean;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class ComparePriceCallback extends BaseCallback<List<CompanyBean>> {

    final ComparePriceActivity activity;

    ComparePriceCallback(ComparePriceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError error) {
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(List<CompanyBean> list, Response response) {
        // Each success builds a new adapter and replaces any earlier one. The strategy extra from
        // the launching intent is passed through, and it defaults to 4 when the extra is absent.
        activity.adapter = new ComparePriceAdapter(activity.context, list, activity.getIntent()
                .getIntExtra("strategy", 4));
        activity.recyclerView.setAdapter(activity.adapter);
    }
}
