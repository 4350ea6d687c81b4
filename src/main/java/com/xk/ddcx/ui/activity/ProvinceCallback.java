/*
 * Builds a fresh province adapter from the loaded list, attaches it to the spinner and chooses the
 * starting selection.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.R;
import com.xk.ddcx.adapter.CountryAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.ProvincesList;
import com.xk.ddcx.rest.model.RestError;

import retrofit.client.Response;

class ProvinceCallback extends BaseCallback<ProvincesList>
{
    final boolean preselect;
    final AddresseeManagerActivity activity;

    ProvinceCallback(AddresseeManagerActivity activity, Context context, boolean preselect)
    {
        super(context);
        this.activity = activity;
        this.preselect = preselect;
    }

    @Override
    public void onBusinessError(RestError restError)
    {
    }

    @Override
    public void onSuccess(ProvincesList provinces, Response response)
    {
        activity.provinceAdapter = new CountryAdapter(activity, provinces.getCarProvinces());
        activity.provinceSpinner.setAdapter(activity.provinceAdapter);

        // With preselect and an in-range province index, that province is selected and the spinner
        // is tagged true under a layout resource key. Otherwise position 1 is selected. For
        // example, index 3 of 30 provinces selects the fourth province, while index 30 falls back
        // to position 1.
        if (preselect && activity.address.getProvinceIndex() < provinces.getCarProvinces().size())
        {
            activity.provinceSpinner.setSelection(activity.address.getProvinceIndex());
            activity.provinceSpinner.setTag(R.layout.activity_address_manager_layout, true);
        } else
        {
            activity.provinceSpinner.setSelection(1);
        }
    }

}
