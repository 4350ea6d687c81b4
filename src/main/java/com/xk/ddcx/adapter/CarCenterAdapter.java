/*
 * Shows the user's cars in a RecyclerView, one row per UserCarDto from the held list. Each bind
 * fills in the car number, turns the audit status into the checkbox's label and color, checks the
 * box only for the car flagged as default, and loads the brand icon through Picasso. A row click
 * goes to CarEditClickListener and a checkbox click to CarDefaultClickListener; both get this
 * adapter and the row's bean. setList swaps the whole list and redraws every row.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.UserCarDto;

import java.util.ArrayList;
import java.util.List;

public class CarCenterAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * The constructor overwrites this initial list with whatever the caller passes, which may be
     * null; getItemCount counts a null list as zero rows.
     */
    List<UserCarDto> list = new ArrayList<UserCarDto>();

    public CarCenterAdapter(Context context, List<UserCarDto> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * on the next redraw; notifyDataSetChanged rebinds every visible row.
     */
    public void setList(List<UserCarDto> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_carinfo_layout, parent, false);

        return new CarInfoViewHolder(itemView);
    }

    public class CarInfoViewHolder extends RecyclerView.ViewHolder{

        public ImageView brandIcon;
        public TextView carinfo;
        public CheckBox selectStatus;

        public CarInfoViewHolder(View itemView) {
            super(itemView);

            brandIcon = (ImageView) itemView.findViewById(R.id.iv_car_brand);
            carinfo = (TextView) itemView.findViewById(R.id.tv_car_info);
            selectStatus = (CheckBox) itemView.findViewById(R.id.cb_select_status);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final UserCarDto bean = list.get(position);

        CarInfoViewHolder viewHolder = (CarInfoViewHolder) holder;
        // Listeners are created again on each bind, so a recycled row never keeps the bean of its
        // previous position.
        holder.itemView.setOnClickListener(new CarEditClickListener(this, bean));
        viewHolder.carinfo.setText(bean.getCarNum());

        dealAuthStatus(viewHolder.selectStatus, bean.getAuditStatus());

        // 设置默认汽车
        if(bean.getCarDefault() == 1) {
            viewHolder.selectStatus.setChecked(true);
        }else{
            viewHolder.selectStatus.setChecked(false);
        }

        viewHolder.selectStatus.setOnClickListener(new CarDefaultClickListener(this, bean));

        if(!TextUtils.isEmpty(bean.getIcon())) {
            Picasso.with(context).load(bean.getIcon().trim())
                    .placeholder(R.mipmap.tab_home_n)
                    .error(R.mipmap.tab_home_p)
                    .into(viewHolder.brandIcon);
        } else {
            // With no icon, the pending Picasso request for this view is cancelled first, so a
            // late load for the row's previous car cannot land after the drawable is cleared.
            Picasso.with(context).cancelRequest(viewHolder.brandIcon);
            viewHolder.brandIcon.setImageDrawable(null);
        }
    }

    // 处理汽车认证状态
    public void dealAuthStatus(CheckBox textView, int isCarAuth){
        // Values outside 0 to 4 match no case and leave the checkbox's text and color as they
        // were. Cases 0 and 4 share one color but use different strings.
        switch (isCarAuth){
            case 0:
                textView.setTextColor(getColor(R.color.color_audit_other));
                textView.setText(R.string.auth_status_content_0);
                break;
            case 1:
                textView.setTextColor(getColor(R.color.color_auditing));
                textView.setText(R.string.auth_status_content_1);
                break;
            case 2:
                textView.setTextColor(getColor(R.color.color_audit_success));
                textView.setText(R.string.auth_status_content_2);
                break;
            case 3:
                textView.setTextColor(getColor(R.color.color_audit_failed));
                textView.setText(R.string.auth_status_content_3);
                break;
            case 4:
                textView.setTextColor(getColor(R.color.color_audit_other));
                textView.setText(R.string.auth_status_content_4);
                break;

        }
    }

    /**
     * Looks up a color resource id through the held context's resources.
     */
    public int getColor(int color){
        return context.getResources().getColor(color);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
