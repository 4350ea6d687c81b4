/*
 * Loads the towns of the city picked in the address form's city spinner. CityListCallback creates
 * one with each new adapter, so the position is read against the same list the spinner shows.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.xk.ddcx.adapter.CityAdapter;
import com.xk.ddcx.rest.model.City;

class AddressCitySelectedListener implements AdapterView.OnItemSelectedListener {
	final CityListCallback callback;
	final CityAdapter cityAdapter;

	AddressCitySelectedListener(CityListCallback cityListCallback,
			CityAdapter cityAdapter) {
		callback = cityListCallback;
		this.cityAdapter = cityAdapter;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		City city = (City) cityAdapter.getItem(position);
		AddOrEditAddressActivity.loadTowns(callback.activity, city);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
