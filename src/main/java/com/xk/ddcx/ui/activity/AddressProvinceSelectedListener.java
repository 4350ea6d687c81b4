/*
 * Loads the cities of the province picked in the address form's province spinner, through the
 * activity's static loadCities helper. Nothing happens when the selection is cleared.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.xk.ddcx.adapter.CountryAdapter;
import com.xk.ddcx.rest.model.Province;

class AddressProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final AddOrEditAddressActivity activity;
    final CountryAdapter countryAdapter;

    AddressProvinceSelectedListener(AddOrEditAddressActivity addOrEditAddressActivity, CountryAdapter countryAdapter) {
        activity = addOrEditAddressActivity;
        this.countryAdapter = countryAdapter;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes countryAdapter, so this must be the adapter set on the spinner; a
        // different adapter would yield a wrong province or a bad cast.
        Province province = (Province) countryAdapter.getItem(position);
        AddOrEditAddressActivity.loadCities(activity, province);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
