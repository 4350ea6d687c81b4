/*
 * Loads cities for the province picked on the addressee screen. A Boolean tag on the province
 * spinner, keyed by the layout id, is passed on as loadCities' third argument when present;
 * otherwise false is passed.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.Province;

class AddresseeProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
    final AddresseeManagerActivity activity;

    AddresseeProvinceSelectedListener(AddresseeManagerActivity addresseeManagerActivity) {
        activity = addresseeManagerActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Province province = (Province) activity.provinceAdapter.getItem(position);
        // Both paths pass the province id as a string, built by appending an empty string to the
        // id.
        if (province == null || activity.provinceSpinner.getTag(R.layout.activity_address_manager_layout) == null) {
            AddresseeManagerActivity.loadCities(activity, province.getId() + "", false);
            return;
        }
        // the tag flag is consumed once and then reset
        AddresseeManagerActivity.loadCities(activity, province.getId() + "", ((Boolean) activity.provinceSpinner.getTag(R.layout.activity_address_manager_layout)).booleanValue());
        // The reset means the flag counts for a single selection. For example, a tag of true
        // affects the next pick only, and every later pick passes false.
        activity.provinceSpinner.setTag(R.layout.activity_address_manager_layout, Boolean.valueOf(false));
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
