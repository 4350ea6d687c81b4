/*
 * Minimal row holder for the brand list that only keeps a reference to the
 * SelectCarBrandActivity.BrandAdapter it belongs to.
 */
package com.xk.ddcx.car;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class CarBrandViewHolder extends RecyclerView.ViewHolder {

    final SelectCarBrandActivity.BrandAdapter brandAdapter;

    CarBrandViewHolder(SelectCarBrandActivity.BrandAdapter adapter, View itemView) {
        super(itemView);
        this.brandAdapter = adapter;
    }
}
