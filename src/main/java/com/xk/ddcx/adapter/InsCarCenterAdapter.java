/*
 * Lists a user's cars in a RecyclerView, with one row for each UserCarDto showing the plate
 * number, the audit status and a brand icon loaded by Picasso. The adapter keeps its own ArrayList
 * and copies entries in from the constructor or setList, so later changes to the caller's list are
 * not seen. Every row uses the same layout and CarInfoViewHolder.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.UserCarDto;

import java.util.ArrayList;
import java.util.List;

public class InsCarCenterAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<UserCarDto> list = new ArrayList<>();

    /**
     * The entries are copied, so the argument must not be null, or addAll throws.
     */
    public InsCarCenterAdapter(Context context, List<UserCarDto> list) {
        this.context = context;
        this.list.addAll(list);
    }

    /**
     * This replaces the copied entries but sends no notification. The RecyclerView only redraws
     * after the caller invokes one of the notify methods.
     */
    public void setList(List<UserCarDto> lists) {
        list.clear();
        list.addAll(lists);
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carinfo_no_checkbox_layout, parent,
                false);
        return new CarInfoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserCarDto userCarDto = list.get(position);
        CarInfoViewHolder viewHolder = (CarInfoViewHolder) holder;
        viewHolder.carinfo.setText(userCarDto.getCarNum());
        // The audit status code is turned into a string resource in dealAuthStatus.
        dealAuthStatus(viewHolder.tvStatus, userCarDto.getAuditStatus());
        // The icon URL is trimmed before loading, so getIcon must not return null. The placeholder
        // image shows while loading, and the other image shows if loading fails.
        Picasso.with(context).load(userCarDto.getIcon().trim()).placeholder(R.mipmap.tab_home_n).error(R.mipmap
                .tab_home_p).into(viewHolder.brandIcon);
    }

    /**
     * Maps codes 0 to 3 to their status strings. Any other code leaves the TextView unchanged, so
     * a recycled row keeps whatever status it showed before.
     */
    public void dealAuthStatus(TextView textView, int auditStatus) {
        switch (auditStatus) {
            case 0:
                textView.setText(R.string.auth_status_content_0);
                break;
            case 1:
                textView.setText(R.string.auth_status_content_1);
                break;
            case 2:
                textView.setText(R.string.auth_status_content_2);
                break;
            case 3:
                textView.setText(R.string.auth_status_content_3);
                break;
        }
    }

    public class CarInfoViewHolder extends RecyclerView.ViewHolder {//车辆信息item 绑定

        public ImageView brandIcon;//车的品牌
        public TextView carinfo;//车牌
        public TextView tvStatus;

        public CarInfoViewHolder(View itemView) {
            super(itemView);
            brandIcon = (ImageView) itemView.findViewById(R.id.iv_car_brand);
            carinfo = (TextView) itemView.findViewById(R.id.tv_car_info);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);//认证状态
        }
    }
}
