/*
 * Reuses AddressAdapter for choosing an insured person while confirming an order. Rows keep name,
 * gender and phone, hide the default icon and label, use the order-item selector background, and
 * send a row click to InsuredConfirmClickListener.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.view.View;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.InsuredInfo;

import java.util.List;

public class AddressAdapterUseConfirmOrder extends AddressAdapter {

    public AddressAdapterUseConfirmOrder(Context context, List<InsuredInfo> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, final int position) {
        final InsuredInfo addressBean = list.get(position);

        holder.name.setText("被  保  人：" + addressBean.getInsured());
        holder.sex.setText(addressBean.getGender() == InsuredInfo.SEX_MAIN ? "男" : "女");
        holder.phone.setText("手        机：" + addressBean.getPhone());

        // Hidden on each bind; no icon listener is set in this override.
        holder.mImageView.setVisibility(View.GONE);
        holder.mTextViewDefaultText.setVisibility(View.GONE);
        holder.itemView.setBackgroundResource(R.drawable.selector_order_item);
        holder.itemView.setOnClickListener(new InsuredConfirmClickListener(this, addressBean));
    }
}
