/*
 * Loads towns for the city picked on the addressee screen, passing the city's id with false as the
 * second argument.
 */
package com.xk.ddcx.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.xk.ddcx.rest.model.City;

class AddresseeCitySelectedListener implements AdapterView.OnItemSelectedListener {
    final AddresseeManagerActivity activity;

    AddresseeCitySelectedListener(AddresseeManagerActivity addresseeManagerActivity) {
        activity = addresseeManagerActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position is read against activity.cityAdapter, so that adapter must hold the city
        // spinner's items.
        activity.loadTowns(((City) activity.cityAdapter.getItem(position)).getId(), false);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
