/*
 * Reuses AddAdapter's list and layout for picking an addressee while confirming an order. Rows
 * show the same name, address and phone, but the default icon and label are hidden, the row gets a
 * selector background, and a row click goes to AddresseeConfirmClickListener.
 */
package com.xk.ddcx.adapter;

import android.app.Activity;
import android.view.View;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;

import java.util.List;

public class AddAdapterUseConfirmOrder extends AddAdapter {

    public AddAdapterUseConfirmOrder(Activity mActivity, List<AddresseeInfoRespond> list) {
        super(mActivity, list);
    }

    @Override
    public void onBindViewHolder(AddViewHolder holder, final int position) {
        final AddresseeInfoRespond addBean = list.get(position);

        holder.mTextVierwAddressee.setText("收件人：" + addBean.getName());
        holder.mTextViewAddress.setText("地    址：" + addBean.getDetailAddress());
        holder.mTextViewPhone.setText(addBean.getPhone());

        // Hidden on every bind. This override sets no listener on the icon.
        holder.mImageView.setVisibility(View.GONE);
        holder.mTextViewDefaultText.setVisibility(View.GONE);
        holder.itemView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_address_item_unselected));
        holder.itemView.setBackgroundResource(R.drawable.selector_order_item);
        holder.itemView.setOnClickListener(new AddresseeConfirmClickListener(this, addBean));
    }
}
