/*
 * Shows a mandatory-insurance plan as a RecyclerView of typed Items. Section rows give a name, a
 * price and the mandatory expiry date. A confirm footer shows the mandatory price and a button
 * whose label and order type depend on how near that expiry is. setExpireData sets the label and
 * type once in the constructor, and updateExpireData recomputes them and redraws.
 * generateSubmitOrderParam builds the order and policy request from the InsCompanyDto, the car id
 * and the UserManager dates, and modfiyOrder sends such a request as a modification.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.rest.postmodel.OrderParam;
import com.xk.ddcx.rest.postmodel.PolicyParam;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;
import com.xk.ddcx.util.CarCityHelper;
import com.xk.ddcx.util.LoadingDialog;

import java.util.List;

public class BareInsuracePlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int KEY_ITEM = 0;
    public static final int KEY_SECTION = 1;

    /**
     * Source of the company city, rates, ext prices and vehicle license data copied into the
     * request.
     */
    private InsCompanyDto dto;
    /**
     * Key for the UserManager dates and for CarCityHelper lookups.
     */
    String carId;
    /**
     * In hundredths of a yuan; initConfirmViewHolder divides by 100 for display.
     */
    private int mandatoryPrice;
    private WebView webView;

    /**
     * Set together with orderType by setExpireData: 预购 goes with 1 and 购买 with 0. 确认修改 changes
     * only the label.
     */
    private String btnConfirmStr;
    private int orderType;

    Context context;
    private List<Item> list;

    public BareInsuracePlanAdapter(Context context, String carId, List<Item> list, int mandatoryPrice, InsCompanyDto dto) {
        this.context = context;
        this.list = list;
        this.mandatoryPrice = mandatoryPrice;
        this.dto = dto;
        this.carId = carId;

        setExpireData();
    }

    @Override
    public int getItemViewType(int position) {
        // Item.type picks the layout. onCreateViewHolder builds holders only for Item.SECTION and
        // Item.ITEM_CONFIRM.
        return ((Item) getItem(position)).type;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SectionViewHolder) {
            initSectionViewHolder((SectionViewHolder) holder, (Item) getItem(position));
        } else if (holder instanceof ConfirmViewHolder) {
            initConfirmViewHolder((ConfirmViewHolder) holder, (Item) getItem(position));
        }
    }

    private void initConfirmViewHolder(ConfirmViewHolder holder, Item item) {

        // 95000 gives 950.0, which equals its whole part, so "¥950" is shown. 95050 gives 950.5,
        // shown as "¥950.50". Both the final and the original price show the same value.
        double priceYuan = mandatoryPrice / 100d;
        int wholePrice = (int) priceYuan;

        if (wholePrice == priceYuan) {
            holder.tvFinalPrice.setText(String.format("¥%d", wholePrice));
            holder.tvOrginPrice.setText(String.format("¥%d", wholePrice));
        } else {
            holder.tvFinalPrice.setText(String.format("¥%.2f", priceYuan));
            holder.tvOrginPrice.setText(String.format("¥%.2f", priceYuan));
        }

        // setFlags replaces every paint flag with strike-through only, so anti-aliasing must be
        // turned back on afterwards.
        holder.tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOrginPrice.getPaint().setAntiAlias(true);

        holder.btnConfirm.setText(btnConfirmStr);
        holder.btnConfirm.setOnClickListener(new InsurancePlanNextClickListener(this));
    }

    private void initSectionViewHolder(SectionViewHolder holder, Item item) {

        holder.name.setText(item.sectionData.sectionName);

        // sectionPrice must be a decimal integer string or parseInt throws. Integer division drops
        // the fraction: "12345" shows 123.
        int price = Integer.parseInt(item.sectionData.sectionPrice);
        holder.price.setText(String.valueOf(price / 100));

        holder.expireData.setText(getDisplayExpireData(carId));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case Item.SECTION:
                view = getInflateView(parent, R.layout.section_has_foot_insurance_plan);
                holder = new SectionViewHolder(view);
                break;
            case Item.ITEM_CONFIRM:
                view = getInflateView(parent, R.layout.footer_select_insurance_layout);
                holder = new ConfirmViewHolder(view);
                break;
        }
        return holder;
    }

    private View getInflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    final void modfiyOrder(SubmitOrderParam orderParam) {
        // Only valid in modify mode: orderId must hold a decimal integer string or parseInt
        // throws.
        orderParam.getOrder().setOrderId(Integer.parseInt(SelectInsuranceActivity.orderId));

        // The request is asynchronous; InsurancePayCallback, built from this adapter and the
        // context, handles the reply.
        LoadingDialog.show(context);
        XKApplication.getRestClient().getOrderService().modifyOrder(orderParam, new InsurancePayCallback(this, context));
    }

    /**
     * Fills the order first and the policy second; both read dto and the UserManager state at call
     * time.
     */
    public SubmitOrderParam generateSubmitOrderParam() {
        SubmitOrderParam submitOrderParam = new SubmitOrderParam();

        fillPostBean(submitOrderParam);

        return submitOrderParam;
    }

    private void fillPostBean(SubmitOrderParam submitOrderParam) {
        submitOrderParam.setOrder(fillOrder());
        submitOrderParam.setPolicy(fillPolicy());
    }

    private PolicyParam fillPolicy() {
        PolicyParam policyParam = new PolicyParam();

        policyParam.setInsCompanyCityId(dto.getCompanyMallDto().getCompanyCityId());

        // Stored dates are in seconds, so now is converted from milliseconds to match. An expiry
        // already in the past makes the policy start now.
        long mandatoryMills = UserManager.getInstance().getMandatoryDate(carId);
        long now = System.currentTimeMillis() / 1000l;
        long mandatorySetDate = mandatoryMills > now ? mandatoryMills : now;

        policyParam.setMandatoryEffectDate(mandatorySetDate);

        // Same rule for the commercial date: the later of the stored date and now.
        long commercialMills = UserManager.getInstance().getCommercialDate(carId);
        long commercialSetDate = commercialMills > now ? commercialMills : now;
        policyParam.setCommercialEffectDate(commercialSetDate);

        policyParam.setBuyPrice(dto.getVehicleLicense().getBuyPrice());

        policyParam.setEmission(dto.getVehicleLicense().getEmission());
        policyParam.setVehicleSeats(dto.getVehicleLicense().getVehicleSeats());

        return policyParam;
    }

    private OrderParam fillOrder() {
        OrderParam orderParam = new OrderParam();

        orderParam.setUserId(UserManager.getInstance().getUserId()); //用户ID
        orderParam.setUserCarId(carId);
        orderParam.setOrderType(orderType);

        //交强险
        orderParam.setInsStrategyId(1);  //投保策略ID
        // Prices come from the ext DTO in its own units. The commercial trial price is fixed at
        // zero, so the totals below cover only the mandatory price and the tax.
        orderParam.setMandatoryTrialPrice(dto.getExtDto().getMandatoryPrice());
        orderParam.setVehicletaxTrialPrice(dto.getExtDto().getTaxPrice());

        //商业险
        orderParam.setCommercialTrialPrice(0);

        //电商价比率
        orderParam.setEcommerceRate(dto.getCompanyMallDto().getEcommerceRate());
        //虚拟精准比率
        orderParam.setFakePreciseRate(dto.getExtDto().getUserDiscount());
        //销售折扣比率
        orderParam.setDiscountRate(dto.getCompanyMallDto().getSaleDiscount());
        //订单金额
        int orderAmount = dto.getExtDto().getMandatoryPrice() + dto.getExtDto().getTaxPrice();
        // Mandatory price plus tax: 95000 + 30000 gives 125000.
        orderParam.setOrderAmount(orderAmount);
        //保险类型
        orderParam.setInsType(1);
        // Same sum shown in whole yuan, truncated: 125050 gives 1250.
        int mandatoryPrice = dto.getExtDto().getMandatoryPrice() + dto.getExtDto().getTaxPrice();
        int displayPrice = mandatoryPrice / 100;
        orderParam.setXkPrice(displayPrice);
        int policyAmount = dto.getExtDto().getMandatoryPrice() + dto.getExtDto().getTaxPrice();
        orderParam.setPolicyAmount(policyAmount);

        return orderParam;
    }

    /**
     * Recomputes the label and type, then rebinds every row, so the section expiry text and the
     * button label follow the new date.
     */
    public void updateExpireData() {
        setExpireData();
        notifyDataSetChanged();
    }

    /**
     * Time left is the expiry minus now minus the city's buy-ahead days. With expiry 40 days away
     * and 30 buy-ahead days, 10 days remain, which is at least one day, so the result is 预购 with
     * type 1. With expiry 30.5 days away, only half a day remains, so the result is 购买 with type
     * 0.
     */
    public void setExpireData() {
        long expireDate = UserManager.getInstance().getMandatoryDate(carId);
        long millisLeft = (expireDate * 1000L) - System.currentTimeMillis();
        long buyAheadMillis = getOneDayInMillisecond() * CarCityHelper.getBuyExpireDays(carId);
        millisLeft = millisLeft - buyAheadMillis;
        if (millisLeft >= getOneDayInMillisecond()) {
            btnConfirmStr = "预购";
            orderType = 1;
        } else {
            btnConfirmStr = "购买";
            orderType = 0;
        }

        // Applied after the time rule, so a closed city always forces pre-purchase whatever time
        // remains.
        if (!CarCityHelper.isCityOpen(carId)) {
            btnConfirmStr = "预购";
            orderType = 1;
        }

        // Checked last and changes only the label; orderType keeps the value chosen above.
        if (SelectInsuranceActivity.fromList) {
            btnConfirmStr = "确认修改";
        }
    }

    /**
     * 24 × 60 × 60 × 1000.
     */
    private long getOneDayInMillisecond() {
        return 86400000L;
    }

    private String getDisplayExpireData(String carId) {
        // The stored seconds are turned into milliseconds; %tF prints the date as year-month-day
        // in the default time zone.
        return "到期时间:" + String.format("%tF", UserManager.getInstance().getMandatoryDate(carId) * 1000L);
    }

    public static class ItemData {
        public boolean isEnableCb;  //是否能选中
        public boolean isChecked;
        public InsTypeDto insTypeDto;
        public String defaultValue;

        public ItemData(boolean isEnableCb, boolean isChecked, InsTypeDto insTypeDto, String defaultValue) {
            this.isEnableCb = isEnableCb;
            this.isChecked = isChecked;
            this.insTypeDto = insTypeDto;
            this.defaultValue = defaultValue;
        }
    }

    public static class SectionData {

        public String sectionName;
        public String sectionPrice;
        public boolean isEnableCb;  //是否能选中

        public SectionData(String sectionName, String sectionPrice, boolean isEnableCb) {
            this.sectionName = sectionName;
            this.sectionPrice = sectionPrice;
            this.isEnableCb = isEnableCb;
        }
    }

    /**
     * A row of the list. type is fixed, and each constructor leaves the other payload null.
     * Section rows need sectionData, because initSectionViewHolder reads it.
     */
    public static class Item {

        public static final int SECTION = 1;
        public static final int ITEM = 0;
        public static final int EXTRA_INS = 2;
        public static final int ITEM_CONFIRM = 3;

        public final int type;
        public SectionData sectionData;
        public ItemData itemData;
        public int sectionPosition;
        public int listPosition;

        public Item(int type, SectionData sectionData) {
            this.type = type;
            this.sectionData = sectionData;
        }

        public Item(int type, ItemData itemData) {
            this.type = type;
            this.itemData = itemData;
        }

        public Item(int type) {
            this.type = type;
        }
    }

    public class ConfirmViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFinalPrice;
        public TextView tvOrginPrice;
        public Button btnConfirm;

        public ConfirmViewHolder(View itemView) {
            super(itemView);

            tvFinalPrice = (TextView) itemView.findViewById(R.id.tv_final_price);
            tvOrginPrice = (TextView) itemView.findViewById(R.id.tv_orgin_price);
            btnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView expireData;
        public TextView name;
        public TextView price;

        public SectionViewHolder(View itemView) {
            super(itemView);

            this.expireData = (TextView) itemView.findViewById(R.id.tv_ins_expire_data);
            this.name = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            this.price = (TextView) itemView.findViewById(R.id.tv_insurance_price);
        }
    }
}
