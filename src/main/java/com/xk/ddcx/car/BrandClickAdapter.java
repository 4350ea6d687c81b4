/*
 * Extends the activity's brand adapter so each bound row also gets a click listener for its
 * position, after the parent's bindBrand has filled the row.
 */
package com.xk.ddcx.car;

import android.support.v7.widget.RecyclerView;

class BrandClickAdapter extends SelectCarBrandActivity.BrandAdapter {
    final SelectCarBrandActivity activity;

    BrandClickAdapter(SelectCarBrandActivity act) {
        // BrandAdapter is an inner class of the activity, so its constructor needs this enclosing
        // instance.
        act.super();
        activity = act;
    }

    @Override
    public void onBindViewHolder(SelectCarBrandActivity.BrandAdapter.BrandViewHolder viewHolder, int position) {
        bindBrand(viewHolder, position);
    }

    @Override
    public void bindBrand(SelectCarBrandActivity.BrandAdapter.BrandViewHolder viewHolder, int position) {
        super.bindBrand(viewHolder, position);
        // A new listener is set on every bind, so a recycled view always reports its latest
        // position.
        viewHolder.itemView.setOnClickListener(new BrandClickListener(this, position));
    }
}
