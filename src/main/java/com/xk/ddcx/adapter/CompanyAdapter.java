/*
 * Lists insurance companies in a RecyclerView, each row with a logo, a name, a gift text and three
 * rate texts. Each bind wires the basic, economics and normal series areas to their own click
 * listener types, and each listener gets this adapter and the row's CompanyInfo. The car id is
 * stored at construction and never changes. The list is set once in the constructor and never
 * replaced, so the rows reflect exactly what the caller passed.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.CompanyInfo;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter {

    /**
     * Public constant for audit status 2. showTip has no case for 2, so that value ends with the
     * default failure text.
     */
    public final static int AUDIT_STATUS_SUCCESS = 2;

    Context mContext;

    private List<CompanyInfo> list;

    String carId;

    public CompanyAdapter(Context context, List<CompanyInfo> list, String carId){
        this.mContext = context;
        this.list = list;
        this.carId = carId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compay_info_layout, parent, false);

        return new CompanyViewHolder(itemView);
    }

    /**
     * Static, so it holds no reference to the adapter; it only caches the row's views, found once
     * when the row is created.
     */
    public static class CompanyViewHolder extends RecyclerView.ViewHolder{

        public ImageView icon;
        public TextView companyName;
        public TextView gift;


        private TextView mTextViewL;//多少折.
        private TextView mTextViewM;//多少折.
        private TextView mTextViewS;//多少折.


        private RelativeLayout mLayoutInsuranceBasic;//基本系列.
        private RelativeLayout mLayoutInsuranceEconomics;//超值系列.
        private RelativeLayout mLayaoutInsuranceNorma;//常规系列.


        public CompanyViewHolder(View itemView) {
            super(itemView);

            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            companyName = (TextView) itemView.findViewById(R.id.tv_name);
            gift = (TextView) itemView.findViewById(R.id.tv_gift);

            mTextViewL = (TextView) itemView.findViewById(R.id.tv_car_owner_select_rate_l);
            mTextViewM = (TextView) itemView.findViewById(R.id.tv_car_owner_select_rate_m);
            mTextViewS = (TextView) itemView.findViewById(R.id.tv_car_owner_select_rate_s);

            mLayoutInsuranceBasic = (RelativeLayout) itemView.findViewById(R.id.layout_insurance_basic);
            mLayoutInsuranceEconomics = (RelativeLayout) itemView.findViewById(R.id.layout_insurance_economics);
            mLayaoutInsuranceNorma = (RelativeLayout) itemView.findViewById(R.id.layout_insurance_norma);
        }
    }

    public void jumpToSelectInsActivity(){
    }

    /**
     * Maps an audit status to a toast text. Statuses 0 and 1 get their own messages; 3, 2 and any
     * other value all show the failure message, because that is also the starting value of
     * content.
     */
    private void showTip(int isCarAuth){
        String content = "行驶证认证失败";
        switch (isCarAuth){
            case 0:
                content = "行驶证未认证";
                break;
            case 1:
                content = "行驶证认证中";
                break;
            case 3:
                content = "行驶证认证失败";
                break;
            default:
                break;
        }
        ToastUtil.show(content);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final CompanyInfo bean = list.get(position);

        CompanyViewHolder viewHolder = (CompanyViewHolder) holder;

        viewHolder.companyName.setText(bean.getName());
        viewHolder.gift.setText(bean.getGift());

        // The logo is trimmed only for the emptiness test, while the untrimmed string goes to
        // Picasso. With an empty logo no load is started and the image view is left as it is.
        if(!"".equals(bean.getLogo().trim())) {
            Picasso.with(mContext).load(bean.getLogo())
                    .placeholder(R.mipmap.icon_placeholder)
                    .into(viewHolder.icon);
        }

        // Each series area gets a distinct listener type with the same bean, so a tap identifies
        // both the series and the company.
        viewHolder.mLayoutInsuranceBasic.setOnClickListener(new CompanyBasicClickListener(this, bean));
        viewHolder.mLayoutInsuranceEconomics.setOnClickListener(new CompanyEconomicsClickListener(this, bean));
        viewHolder.mLayaoutInsuranceNorma.setOnClickListener(new CompanyNormalClickListener(this, bean));

        // Rates are filled only when there are exactly three, read in order L, M, S from indices
        // 0, 1 and 2. Any other count empties the three texts, which a recycled row may still hold.
        if (bean.getStrategyRate().size() == 3){
            viewHolder.mTextViewL.setText(bean.getStrategyRate().get(0).getRate());
            viewHolder.mTextViewM.setText(bean.getStrategyRate().get(1).getRate());
            viewHolder.mTextViewS.setText(bean.getStrategyRate().get(2).getRate());
        } else {
            viewHolder.mTextViewL.setText("");
            viewHolder.mTextViewM.setText("");
            viewHolder.mTextViewS.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never reached while the list is
        // null.
        return list == null ? 0 : list.size();
    }
}
