/*
 * Backs a list widget with City entries, showing each city's name in a text row. getCityId maps a
 * selected position back to that city's id, and item ids are simply the positions.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.City;

import java.util.List;

// 适配器实现
public class CityAdapter extends BaseAdapter {

    private Context mContext;
    private List<City> mList;


    public CityAdapter(Context context,List<City> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Only swaps the list reference; the widget shows the new cities after notifyDataSetChanged is
     * called on this adapter.
     */
    public void setDdta(List<City> list){
        mList = list;
    }

    public String getCityId(int pos){
        return mList.get(pos).getId();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a new row from country_item with no parent; the name is set only when
        // a list is held.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.country_item,null);
        if (itemView != null) {
            TextView mList_item = (TextView) itemView.findViewById(R.id.textView1);
            if(mList != null) {
                mList_item.setText(mList.get(position).getName());
            }
        }
        return itemView;
    }
}
