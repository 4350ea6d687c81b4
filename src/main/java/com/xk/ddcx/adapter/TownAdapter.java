/*
 * Lists towns by name for an adapter view and maps a chosen position back to that town's id
 * through getTownId.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.Town;

import java.util.List;

/**
 * 地址适配器
 */
public class TownAdapter extends BaseAdapter {
    private Context mContext;
    private List<Town> mList;

    public TownAdapter(Context context, List<Town> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Does not notify; the caller must trigger the refresh after swapping lists.
     */
    public void setData(List<Town> list) {
        mList = list;
    }

    /**
     * Position must be valid for the current list, and a null list throws here.
     */
    public String getTownId(int position) {
        return mList.get(position).getId();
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

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View myView = inflater.inflate(R.layout.country_item, null);
        if (myView != null) {
            TextView tvCountryItem = (TextView) myView.findViewById(R.id.textView1);
            if (mList != null) {
                tvCountryItem.setText(mList.get(position).getName());
            }
        }
        return myView;
    }

}
