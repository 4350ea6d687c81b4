/*
 * Extends the activity's series adapter so each bound row also gets a click listener for its
 * position, after the parent's bindSeries has filled the row.
 */
package com.xk.ddcx.car;

import android.support.v7.widget.RecyclerView;

class SeriesClickAdapter extends SelectCarBrandActivity.SeriesAdapter {
    final SelectCarBrandActivity activity;

    SeriesClickAdapter(SelectCarBrandActivity act) {
        // SeriesAdapter is an inner class of the activity, so its constructor needs this enclosing
        // instance.
        act.super();
        activity = act;
    }

    @Override
    public void onBindViewHolder(SelectCarBrandActivity.SeriesAdapter.SeriesViewHolder viewHolder, int position) {
        bindSeries(viewHolder, position);
    }

    @Override
    public void bindSeries(SelectCarBrandActivity.SeriesAdapter.SeriesViewHolder viewHolder, int position) {
        super.bindSeries(viewHolder, position);
        // A new listener is set on every bind, so a recycled view always reports its latest
        // position.
        viewHolder.itemView.setOnClickListener(new SeriesClickListener(this, position));
    }
}
