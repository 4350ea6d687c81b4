/*
 * Binds InsuredInfo records to rows showing the insured name, gender and mobile number, with an
 * icon and label marking the default record. The list is held by reference and replaced whole by
 * setData, which redraws every row; a null list counts as empty. The confirm-order subclass reuses
 * this list and holder but binds rows its own way.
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
import com.xk.ddcx.rest.model.AddressBean;
import com.xk.ddcx.rest.model.InsuredInfo;

import java.util.List;

/**
 * Lists insured persons. The status icon's click goes to InsuredDefaultClickListener and the row's
 * click goes to InsuredEditClickListener.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Read directly by the confirm-order subclass; null gives zero rows.
     */
    public List<InsuredInfo> list;
    public Context mContext;

    public AddressAdapter(Context context, List<InsuredInfo> list) {
        this.list = list;
        this.mContext = context;
    }

    public void setData(List<InsuredInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_layout, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        // Positions come from RecyclerView below getItemCount, so the index is in range.
        final InsuredInfo addressBean = list.get(position);

        holder.name.setText("被  保  人：" + addressBean.getInsured());
        // Only InsuredInfo.SEX_MAIN shows 男; any other gender value shows 女.
        holder.sex.setText(addressBean.getGender() == InsuredInfo.SEX_MAIN ? "男" : "女");
        holder.phone.setText("手        机：" + addressBean.getPhone());

        // Both branches reset the icon and label, since a recycled holder may still show the
        // previous record's default state.
        if (addressBean.getBoobleIsDefault()) {
            holder.mImageView.setImageResource(R.mipmap.check_service_clause_check);
            holder.mTextViewDefaultText.setVisibility(View.VISIBLE);
        } else {
            holder.mImageView.setImageResource(R.mipmap.check_service_clause_normal);
            holder.mTextViewDefaultText.setVisibility(View.GONE);
        }

        // New listeners on each bind, so each one captures the record now shown in this holder.
        holder.mImageView.setOnClickListener(new InsuredDefaultClickListener(this, addressBean));
        holder.itemView.setOnClickListener(new InsuredEditClickListener(this, addressBean));
    }

    /**
     * Joins district and detail with no separator, so district "A" and detail "B" give "AB".
     */
    public String getDisPlayAddress(AddressBean addressBean) {
        return addressBean.getDistrict() + addressBean.getDetail();
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView sex;
        public TextView phone;
        public ImageView mImageView;
        public TextView mTextViewDefaultText;

        public AddressViewHolder(View itemView) {
            super(itemView);

            name = (TextView) itemView.findViewById(R.id.tv_name);
            sex = (TextView) itemView.findViewById(R.id.tv_sex);
            phone = (TextView) itemView.findViewById(R.id.tv_phone);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_status);
            mTextViewDefaultText = (TextView) itemView.findViewById(R.id.tv_item_add_default_text);
        }
    }
}
