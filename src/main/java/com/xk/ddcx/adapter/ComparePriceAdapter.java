/*
 * Shows a price comparison of insurance companies for a single strategy, one row per CompanyBean.
 * Each row gets its logo through ImageLoader, the short company name, a strategy label and the
 * price divided by 100. The strategy is fixed at construction, so every row shows the same label.
 * A discount flag of 1 adds an icon after the name, and a row tap hands the company city id to
 * CompareCompanyClickListener.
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
import com.xk.ddcx.rest.model.CompanyBean;
import com.xk.ddcx.util.ImageLoader;

import java.util.List;

public class ComparePriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;

    private List<CompanyBean> list;

    private int strategy;

    public ComparePriceAdapter(Context context, List<CompanyBean> list, int strategy) {
        this.mContext = context;
        this.list = list;
        this.strategy = strategy;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_compare_price, parent, false);

        return new ComparePriceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final CompanyBean bean = list.get(position);

        final ComparePriceViewHolder viewHolder = (ComparePriceViewHolder) holder;

        ImageLoader.load(mContext, bean.getLogo(), viewHolder.companyIcon);

        viewHolder.companyNameView.setText(bean.getBriefName());
        viewHolder.strategyView.setText(getCurrentStrategyTypeStr());
        viewHolder.priceView.setText(getPriceStr(bean.getPrice()));

        // A flag of 1 puts icon_hui at the right end of the name. Any other value clears all
        // compound drawables, which removes an icon left on a recycled row.
        if (bean.getDiscountFlag() == 1){
            viewHolder.companyNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_hui, 0);
        } else {
            viewHolder.companyNameView.setCompoundDrawables(null, null, null, null);
        }

        // 设置选点击事件.
        // The listener receives the company city id read at bind time, not the row position.
        viewHolder.itemView.setOnClickListener(new CompareCompanyClickListener(this, bean.getCompanyCityId()));
    }

    /**
     * Integer division drops the remainder: 12345 becomes "￥123" and 99 becomes "￥0".
     */
    public String getPriceStr(int price){
        return "￥" + price / 100;
    }

    private String getString(int res){
        return mContext.getResources().getString(res);
    }

    // 获取当前策略.
    public String getCurrentStrategyTypeStr(){
        return strategy == 1 ? getString(R.string.insurance_streaking) :
                strategy == 2 ? getString(R.string.insurance_economy) :
                        strategy == 3 ? getString(R.string.insurance_common) : getString(R.string.insurance_revel);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }


    class ComparePriceViewHolder extends RecyclerView.ViewHolder{

        public ImageView companyIcon;
        public TextView companyNameView;
        public TextView strategyView;
        public TextView priceView;

        public ComparePriceViewHolder(View itemView) {
            super(itemView);

            // The four views are looked up once per created row, and each bind reuses them.
            companyIcon = (ImageView) itemView.findViewById(R.id.iv_company_icon);
            companyNameView = (TextView) itemView.findViewById(R.id.tv_company_name);
            strategyView = (TextView) itemView.findViewById(R.id.tv_strategy);
            priceView = (TextView) itemView.findViewById(R.id.tv_ins_price);
        }
    }
}
