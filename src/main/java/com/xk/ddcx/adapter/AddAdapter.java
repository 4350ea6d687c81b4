/*
 * Shows addressee records in a RecyclerView, one row per AddresseeInfoRespond with its name,
 * detail address and phone. The status icon and a label mark whether the record is the default. A
 * click on the icon goes to AddresseeDefaultClickListener and a click on the row goes to
 * AddresseeEditClickListener, each given this adapter and the row's record. setData swaps the
 * whole list and redraws every row.
 */
package com.xk.ddcx.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;

import java.util.List;

public class AddAdapter extends RecyclerView.Adapter<AddAdapter.AddViewHolder> {

    /**
     * Read directly by the confirm-order subclass when binding. May be null, which getItemCount
     * treats as zero rows.
     */
    public List<AddresseeInfoRespond> list;

    /**
     * Used by the confirm-order subclass to reach resources.
     */
    public Activity mActivity;

    public AddAdapter(Activity mActivity, List<AddresseeInfoRespond> list) {
        this.list = list;
        this.mActivity = mActivity;
    }

    /**
     * Keeps the given reference. notifyDataSetChanged rebinds every row because no per-item change
     * is computed.
     */
    public void setData(List<AddresseeInfoRespond> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public AddViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_layout, parent, false);
        return new AddViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(AddViewHolder holder, final int position) {
        // RecyclerView asks only for positions below getItemCount, so this index is in range while
        // the list is unchanged.
        final AddresseeInfoRespond addBean = list.get(position);

        holder.mTextVierwAddressee.setText("收件人：" + addBean.getName());
        holder.mTextViewAddress.setText("地    址：" + addBean.getDetailAddress());
        holder.mTextViewPhone.setText(addBean.getPhone());

        // Both branches set the icon and the label, because holders are recycled. A row reused
        // from a default record would otherwise keep the checked icon.
        if (addBean.getIsDefault()) {
            holder.mImageView.setImageResource(R.mipmap.check_service_clause_check);
            holder.mTextViewDefaultText.setVisibility(View.VISIBLE);
        } else {
            holder.mImageView.setImageResource(R.mipmap.check_service_clause_normal);
            holder.mTextViewDefaultText.setVisibility(View.GONE);
        }

        // Fresh listeners on each bind, so each one holds the record now bound to this recycled
        // holder.
        holder.mImageView.setOnClickListener(new AddresseeDefaultClickListener(this, addBean));
        holder.itemView.setOnClickListener(new AddresseeEditClickListener(this, addBean));
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextVierwAddressee;
        public ImageView mImageView;
        public TextView mTextViewPhone;
        public TextView mTextViewAddress;
        public TextView mTextViewDefaultText;

        public AddViewHolder(View itemView) {
            super(itemView);

            mTextVierwAddressee = (TextView) itemView.findViewById(R.id.tv_addressee);
            mTextViewAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_status);
            mTextViewPhone = (TextView) itemView.findViewById(R.id.tv_address_info_phone);
            mTextViewDefaultText = (TextView) itemView.findViewById(R.id.tv_item_add_default_text);
        }
    }
}
