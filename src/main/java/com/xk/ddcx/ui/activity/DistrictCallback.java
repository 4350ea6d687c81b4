/*
 * Fills the district spinner with the towns loaded for the chosen city, which is the last step of
 * the province, city and district chain.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.Town;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

import retrofit.client.Response;

class DistrictCallback extends BaseCallback<List<Town>>
{
    final AddresseeManagerActivity activity;
    final boolean preselect;

    DistrictCallback(AddresseeManagerActivity activity, Context context, boolean preselect)
    {
        super(context);
        this.activity = activity;
        this.preselect = preselect;
    }

    @Override
    public void onBusinessError(RestError restError)
    {
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(List<Town> towns, Response response)
    {
        activity.districtAdapter.setData(towns);
        activity.districtAdapter.notifyDataSetChanged();
        // The address's district is selected only with preselect and an in-range index; otherwise
        // the spinner's selection is left alone.
        if (preselect && activity.address.getDistrictIndex(towns) < towns.size())
        {
            activity.districtSpinner.setSelection(activity.address.getDistrictIndex(towns));
        }
    }

}
