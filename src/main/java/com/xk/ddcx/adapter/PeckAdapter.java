/*
 * Feeds a list of strings to a grid, one text cell per string, keeping each cell's TextView in a
 * holder stored as the view's tag so reused cells skip the lookup.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.xk.ddcx.R;

import java.util.List;

public class PeckAdapter extends BaseAdapter {
    private Context mContext;  
    private GridView mGradView;  
    private List<String> mDatas;//存放本对象的数据  
    public PeckAdapter(Context context, GridView gridView, List<String> datas) {  
        this.mContext = context;  
        this.mGradView = gridView;  
        this.mDatas = datas;  
    }  
      
    /**
     * Does not notify, so the caller must call notifyDataSetChanged for the grid to redraw with
     * the new list.
     */
    public void setDatas(List<String> datas) {
        this.mDatas = datas;
    }

    @Override  
    public int getCount() {  
        // The list must be non-null: count, item and cell text all read mDatas directly.
        return mDatas.size();  
    }  
  
    @Override  
    public Object getItem(int position) {  
        return mDatas.get(position);  
    }  
  
    @Override  
    public long getItemId(int position) {  
        // The position is the id, so ids shift whenever the list changes.
        return position;  
    }  
  
    @Override  
    public View getView(final int position, View convertView, ViewGroup parent) {  
        final PeckViewHolder peckViewHolder;  
        // Only a missing convertView triggers inflation and caching of the TextView in the tag; a
        // reused view gets its holder back from getTag.
        if( convertView == null ){  
            peckViewHolder = new PeckViewHolder();  
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zl_item_layout, null);  
            peckViewHolder.description = (TextView) convertView.findViewById(R.id.tv_content);  
            convertView.setTag(peckViewHolder);  
        }else{  
            peckViewHolder = (PeckViewHolder) convertView.getTag();  
        }  
        peckViewHolder.description.setText(mDatas.get(position));  
        return convertView;  
    }  
          
    public static class PeckViewHolder {  
        TextView description;  
    }  
}
