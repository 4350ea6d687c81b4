/*
 * Feeds a list of Province objects to an adapter view, showing each province's name in a
 * country_item row. Positions map straight into the list passed to the constructor.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.Province;

import java.util.List;

/**
 * 省份适配器
 */
public class CountryAdapter extends BaseAdapter {

    private Context mContext;
    private List<Province> mList;

    public CountryAdapter(Context context, List<Province> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the item id, so an id names a slot and not a province.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so rows are never
        // recycled.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.country_item, null);
        TextView textView = (TextView) itemView.findViewById(R.id.textView1);
        textView.setText(mList.get(position).getName());
        return itemView;
    }
}
