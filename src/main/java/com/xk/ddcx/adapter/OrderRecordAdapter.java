/*
 * Shows an order's event history as a timeline, one row per record with its date and event name.
 * getItemViewType picks a top, middle or bottom layout by position so the path can start and end.
 * onCreateViewHolder inflates that layout into one shared holder type, and onBindViewHolder
 * highlights the first record in orange.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.OrderRecordItemDto;

import java.util.List;

/**
 * rcv列表适配器
 */
public class OrderRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_TOP = 0;
    public static final int ITEM_TYPE_CENTER = 1;
    public static final int ITEM_TYPE_BOTTOM = 2;
    /**
     * A null list is shown as zero rows by getItemCount.
     */
    private List<OrderRecordItemDto> listData;
    private Context mContext;

    public OrderRecordAdapter(List<OrderRecordItemDto> listData, Context mContext) {
        this.listData = listData;
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View v;
        RecyclerView.ViewHolder viewHolder;

        if (viewType == ITEM_TYPE_TOP) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_record_top, parent, false);
            viewHolder = new OrderRecordViewHolder(v);
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_record_bottom, parent, false);
            viewHolder = new OrderRecordViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_record, parent, false);
            viewHolder = new OrderRecordViewHolder(v);
        }

        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OrderRecordItemDto itemData = listData.get(position);
        OrderRecordViewHolder recordHolder = (OrderRecordViewHolder) holder;
        // The first record gets the highlighted path image and orange text. The else branch resets
        // image and colours because a recycled holder may earlier have shown the first row.
        if (position == 0) {
            recordHolder.mImageViewTimePath.setBackgroundResource(R.mipmap.order_record_one_item);
            recordHolder.mTextViewDateValue.setTextColor(getColorValue(R.color.color_orange));
            recordHolder.mTextViewtEventName.setTextColor(getColorValue(R.color.color_orange));
        } else {
            recordHolder.mImageViewTimePath.setBackgroundResource(R.mipmap.order_record_other_item);
            recordHolder.mTextViewDateValue.setTextColor(getColorValue(R.color.color_content_main));
            recordHolder.mTextViewtEventName.setTextColor(getColorValue(R.color.color_content_main));
        }

        recordHolder.mTextViewDateValue.setText(itemData.getDateValueStr());
        recordHolder.mTextViewtEventName.setText(itemData.getEventName());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = ITEM_TYPE_BOTTOM;
        if (listData.size() == 1) {
            type = ITEM_TYPE_BOTTOM;
        } else if (position == 0) {
            type = ITEM_TYPE_TOP;
        } else if (position != listData.size() - 1) {
            type = ITEM_TYPE_CENTER;
        }

        return type;
    }

    public class OrderRecordViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageViewTimePath;
        private TextView mTextViewtEventName;
        private TextView mTextViewDateValue;


        public OrderRecordViewHolder(View view) {
            super(view);
            mImageViewTimePath = (ImageView) view.findViewById(R.id.iv_order_record_path);
            mTextViewtEventName = (TextView) view.findViewById(R.id.tv_order_record_event_name);
            mTextViewDateValue = (TextView) view.findViewById(R.id.tv_order_record_date_value);
        }
    }


    /**
     * Resolves a colour resource id to its ARGB value through the stored context.
     */
    private int getColorValue(int color) {
        return mContext.getResources().getColor(color);
    }
}
