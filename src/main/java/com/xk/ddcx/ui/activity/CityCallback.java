/*
 * Fills the city spinner once a province's cities arrive and then starts the district load, so
 * province, city and district load in a chain.
 */
package com.xk.ddcx.ui.activity;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CityList;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class CityCallback extends BaseCallback<CityList>
{
    final boolean preselect;
    final AddresseeManagerActivity activity;

    CityCallback(AddresseeManagerActivity activity, Context context, boolean preselect)
    {
        super(context);
        this.activity = activity;
        this.preselect = preselect;
    }

    @Override
    public void onBusinessError(RestError restError)
    {
        ToastUtil.show("获取省份信息异常");
    }

    @Override
    public void onSuccess(CityList cityList, Response response)
    {
        activity.cityAdapter.setDdta(cityList.getCarCities());
        activity.cityAdapter.notifyDataSetChanged();
        // Old districts are cleared so they are not shown under the new city while its districts
        // load.
        activity.districtAdapter.setData(null);
        activity.districtAdapter.notifyDataSetChanged();

        // With preselect, the address's city index is used only when it is inside the list. Index
        // 2 of 5 cities selects the third city, while an index of 5 or more falls back to the
        // first city.
        if (preselect && activity.address.getCityIndex(cityList.getCarCities()) < cityList.getCarCities().size())
        {
            activity.citySpinner.setSelection(activity.address.getCityIndex(cityList.getCarCities()));
            activity.loadDistricts(
                    cityList.getCarCities().get(activity.citySpinner.getSelectedItemPosition()).getId(),
                    preselect);
        } else
        {
            activity.loadDistricts(cityList.getCarCities().get(0).getId(), preselect);
        }
    }

}
