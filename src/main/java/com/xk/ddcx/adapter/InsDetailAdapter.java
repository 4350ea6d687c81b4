/*
 * Renders an insurance order detail list, choosing the row layout from each DestailAdapterItem's
 * type: insurance items, extra items, two kinds of section rows, and a final confirm row. Callers
 * supply prices, the coupon string, gas and prepay flags and the order policy through the
 * constructor and the setters. The adapter only stores these values, and the confirm row reads
 * them when it is bound. Prices are integers in hundredths and are divided by 100 for display. The
 * confirm row also builds its coupon groups at bind time by joining the coupon string with the
 * CouponFunc held in PayDataCache.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chediandian.core.util.DensityUtil;
import com.xk.ddcx.R;
import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.rest.model.CompanyDto;
import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.rest.model.DestailAdapterItem;
import com.xk.ddcx.rest.model.InsStrategyDto;
import com.xk.ddcx.rest.model.OrderDetailPolicy;
import com.xk.ddcx.rest.postmodel.PolicyItemParam;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;
import com.xk.ddcx.widget.CouponLinearLayout;
import com.xk.ddcx.widget.ItemLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public   class InsDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set in the constructor to the last list index, which is -1 for an empty list.
     */
    private int confirmItemPostion;

    private CompanyDto companyDto;

    Context context;

    /**
     * Starts as true. While it stays true, the confirm row skips type id 8003 entries.
     */
    boolean isUseGas = true;

    double amout = 0;

    /**
     * Working buffer refilled for each coupon entry while the confirm row binds. It is shared
     * state, so only one bind should use it at a time.
     */
    private List<CouponFunc.ListTypeEntity> preListTypeEntity = new ArrayList<CouponFunc.ListTypeEntity>();

    private List<String> groupTitles = new ArrayList<String>();

    private List<CouponFunc.ListTypeEntity> buyListTypeEntity = new ArrayList<CouponFunc.ListTypeEntity>();

    /**
     * Built lazily on the first confirm-row bind, keyed by the string form of each ListTypeEntity
     * id. After that it is never rebuilt.
     */
    private Map<String, CouponFunc.ListTypeEntity> mapCouponTypeEntity;

    boolean isPrePad;

    private CouponFunc couponFunction;

    private List<DestailAdapterItem> list;
    boolean hasContainMandary;
    private int orginPrice;

    /**
     * Takes the list by reference, so later changes to the caller's list show up on the next bind
     * or count.
     */
    public InsDetailAdapter(Context context, List<DestailAdapterItem> list, Map<Integer, String> mapInsChildPrice, int price, boolean hasMandayDo) {
        this.context = context;
        this.list = list;
        this.mapInsChildPrice = mapInsChildPrice;
        this.ddPrice = price;
        this.confirmItemPostion = list.size() - 1;
        this.hasContainMandary = hasMandayDo;
    }

    private int ddPrice;
    private String couponPrice;
    private String couponStr;
    private String gasPrice;
    private Map<Integer, String> mapInsChildPrice;
    private SubmitOrderParam submitOrderParam;
    OrderDetailPolicy orderDetailPolicy;
    String carId;
    String orderId;
    public void setOrderPolicy(OrderDetailPolicy detailPolicy) {
        orderDetailPolicy = detailPolicy;
    }

    public void setCarId(String carId){
        this.carId = carId;
    }

    public void setOrderId(String orderId){
        this.orderId = orderId;
    }

    @Override
    public int getItemViewType(int position) {
        DestailAdapterItem item = (DestailAdapterItem) getItem(position);
        return item.type;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Copies the coupon string and gas flag from the order. Whichever of setOrder or setData runs
     * last decides these two values.
     */
    public void setOrder(SubmitOrderParam param) {
        submitOrderParam = param;
        couponStr = param.getOrder().getCouponList();
        isUseGas = param.getOrder().isUseGas();
    }

    /**
     * Stores the values read by initConfirmViewHolder. When the coupon string contains ids 8003 or
     * 8006, gas_price and coupon_price must be strings that Double.parseDouble accepts.
     */
    public void setData(int price, String gas_price, String coupon_price, String coupon_list, boolean isUseGas, double amout, boolean isPrePad, CompanyDto companyDto, int orginPrice) {
        this.ddPrice = price;
        this.gasPrice = gas_price;
        couponPrice = coupon_price;
        couponStr = coupon_list;
        this.isUseGas = isUseGas;
        this.amout = amout;
        this.isPrePad = isPrePad;
        this.companyDto = companyDto;
        this.orginPrice = orginPrice;
    }

    private View getInflateView(ViewGroup parent, int resId) {
        return LayoutInflater.from(parent.getContext())
                .inflate(resId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // Maps view types to layouts. Types 0 and 1 share the item layout and ItemViewHolder, 2
        // and 3 are section rows, 4 is the extra-item row and 5 is the confirm footer.
        switch (viewType) {
            case 4:
                view = getInflateView(parent, R.layout.item_ins_detail_ext);
                holder = new ExtraInsViewHolder(view);
                break;
            case 1:
                view = getInflateView(parent, R.layout.item_ins_detail);
                holder = new ItemViewHolder(view);
                break;
            case 0:
                view = getInflateView(parent, R.layout.item_ins_detail);
                holder = new ItemViewHolder(view);
                break;
            case 3:
                view = getInflateView(parent, R.layout.section_ins_detail_has_foot);
                holder = new SectionHasFootViewHolder(view);
                break;
            case 2:
                view = getInflateView(parent, R.layout.section_ins_detail);
                holder = new SectionViewHolder(view);
                break;
            case 5:
                view = getInflateView(parent, R.layout.footer_ins_coupon_layout);
                holder = new ConfirmViewHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the position, so each init method receives
        // the item at the bound position.
        if (holder instanceof SectionHasFootViewHolder) {
            initSectionHasFootViewHolder((SectionHasFootViewHolder) holder, (DestailAdapterItem) getItem(position));
        } else if (holder instanceof SectionViewHolder) {
            initSectionViewHolder((SectionViewHolder) holder, (DestailAdapterItem) getItem(position));
        } else if (holder instanceof ItemViewHolder) {
            initItemViewHolder((ItemViewHolder) holder, (DestailAdapterItem) getItem(position));
        } else if (holder instanceof ExtraInsViewHolder) {
            initExtraInsViewHolder((ExtraInsViewHolder) holder, (DestailAdapterItem) getItem(position));
        } else if (holder instanceof ConfirmViewHolder) {
            initConfirmViewHolder((ConfirmViewHolder) holder, (DestailAdapterItem) getItem(position));
        }
    }

    public void initExtraInsViewHolder(ExtraInsViewHolder holder, DestailAdapterItem item) {
        // Prefixes a fixed label to the item's bjmpNameStr.
        holder.tv_ins_name.setText("不计免赔" + item.bjmpNameStr);
    }

    public void initConfirmViewHolder(ConfirmViewHolder holder, DestailAdapterItem item) {
        // Shows whole amounts without decimals. For example 12300 gives "¥123" and 12345 gives
        // "¥123.45".
        if (ddPrice % 100 == 0) {
            holder.tvFinalPrice.setText(String.format("¥%d", ddPrice / 100));
        } else {
            holder.tvFinalPrice.setText(String.format("¥%.2f", ddPrice / 100f));
        }
        if (orginPrice % 100 == 0) {
            holder.tvOrginPrice.setText(String.format("¥%d", orginPrice / 100));

        } else {
            holder.tvOrginPrice.setText(String.format("¥%.2f", orginPrice / 100f));
        }
        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing has to be
        // switched back on afterwards.
        holder.tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.tvOrginPrice.getPaint().setAntiAlias(true);

        // Re-read from the cache on every bind. The id map below, however, is built only the first
        // time.
        couponFunction = PayDataCache.getInstance().getCouponFunc();
        if (mapCouponTypeEntity == null) {
            mapCouponTypeEntity = new HashMap<>();
            for (CouponFunc.ListTypeEntity entity : couponFunction.getListType()) {
                mapCouponTypeEntity.put(String.valueOf(entity.getId()), entity);
            }
        }
        if (!TextUtils.isEmpty(couponStr)) {

            String[] couponArrays;
            // Several coupon groups are separated by ';'. A single group has no separator and is
            // wrapped as a one-element array.
            if (couponStr.contains(";")) {
                couponArrays = couponStr.split(";");
            } else {
                couponArrays = new String[]{couponStr};
            }

            // The holder may be recycled, so earlier groups are removed before rebuilding to avoid
            // duplicates.
            holder.llpreCouponContent.removeAllViews();
            for (int j = 0; j < couponArrays.length; j++) {
                String key_value = couponArrays[j];
                // groupTitles and preListTypeEntity are fields shared across entries, so they are reset
                // before each entry is parsed.
                groupTitles.clear();
                preListTypeEntity.clear();
                // each entry is "titleKeys。typeIds", both comma separated
                if (key_value.contains("。")) {
                    String[] strings = key_value.split("。");
                    String[] keys = strings[0].split(",");
                    String[] values = strings[1].split(",");
                    // Each title key is looked up in the CouponFunc titles map. The first two
                    // titles found become the group's two headings.
                    for (String key : keys) {
                        String item_title = couponFunction.getTitles().get(key);
                        groupTitles.add(item_title);
                    }

                    for (String value : values) {
                        // Type ids with no matching entity in the map are dropped silently.
                        if (mapCouponTypeEntity.containsKey(value)) {
                            CouponFunc.ListTypeEntity entity = mapCouponTypeEntity.get(value);
                            preListTypeEntity.add(entity);
                        }
                    }

                    final CouponLinearLayout linear = new CouponLinearLayout(context);
                    linear.setTitle(groupTitles.get(0), groupTitles.get(1));
                    // Every group after the first gets a 10dp top margin.
                    if (holder.llpreCouponContent.getChildCount() > 0) {
                        LinearLayout.LayoutParams flp = linear.getLayoutParam();
                        flp.topMargin = DensityUtil.dip2px(context, 10);
                        linear.setLayoutParams(flp);
                    }

                    for (int i = 0; i < preListTypeEntity.size(); i++) {
                        CouponFunc.ListTypeEntity listTypeEntity = preListTypeEntity.get(i);
                        final ItemLinearLayout itemLinearOil = new ItemLinearLayout(context);
                        // The type id picks the icon and title. 8001/8002 and 8004/8005 use the
                        // title as given, while 8003 and 8006 fill an amount into the title
                        // format. Any other id shows just the title, with no icon set.
                        if (listTypeEntity.getId() == 8001 || listTypeEntity.getId() == 8002) {
                            itemLinearOil.setIcon(R.mipmap.ic_select_ins_coupon);
                            itemLinearOil.setTitle(listTypeEntity.getTitle());
                        } else if (listTypeEntity.getId() == 8003) {
                            if (isUseGas) {
                                continue;
                            }

                            // The price is truncated to whole units, so "12.9" becomes 12. Zero or
                            // negative amounts skip the entry.
                            int gas_price = (int) Double.parseDouble(gasPrice);

                            if (gas_price <= 0) {
                                continue;
                            } else {
                                itemLinearOil.setIcon(R.mipmap.ic_item_gas_coupon);
                                itemLinearOil.setTitle(String.format(listTypeEntity.getTitle(), gas_price));
                            }
                        } else if (listTypeEntity.getId() == 8004 || listTypeEntity.getId() == 8005) {
                            itemLinearOil.setIcon(R.mipmap.ic_item_ins_hongbao);
                            itemLinearOil.setTitle(listTypeEntity.getTitle());
                        } else if (listTypeEntity.getId() == 8006) {
                            // Same handling as the gas amount, using couponPrice. For example
                            // "30.5" yields 30 as the format argument.
                            int coupon_price = (int) Double.parseDouble(couponPrice);

                            if (coupon_price <= 0) {
                                continue;

                            } else {
                                itemLinearOil.setIcon(R.mipmap.ic_item_ins_hongbao);
                                itemLinearOil.setTitle(String.format(listTypeEntity.getTitle(), coupon_price));
                            }
                        } else {
                            itemLinearOil.setTitle(listTypeEntity.getTitle());
                        }

                        // Type 1 shows the remark as the zoom tip and hides the peck view. Type 2
                        // shows the zoom area filled from the gift item. Any other type hides
                        // both.
                        if (listTypeEntity.getType() == 1) {
                            itemLinearOil.setTipZoomText(listTypeEntity.getRemark());
                            itemLinearOil.setPeckVibile(View.GONE);
                        } else if (listTypeEntity.getType() == 2) {
                            itemLinearOil.setZoomVibile(View.VISIBLE);
                            if (listTypeEntity.getGiftItem() != null) {
                                List<String> items = listTypeEntity.getGiftItem().getItems();
                                final String tip = listTypeEntity.getGiftItem().getItemsDesc();
                                if (!TextUtils.isEmpty(tip)) {
                                    itemLinearOil.setTipText(tip);
                                } else {
                                    itemLinearOil.setTipVibile(View.GONE);
                                }
                                // For 8006, the first gift item goes to the oil text and the rest
                                // go to setData. Copying into a new list keeps remove(0) from
                                // changing the entity's own items.
                                if (listTypeEntity.getId() == 8006) {
                                    List<String> listOilData = new ArrayList<>();
                                    listOilData.addAll(items);
                                    itemLinearOil.setOilVibile(View.VISIBLE);
                                    itemLinearOil.setOilText(listOilData.get(0));
                                    listOilData.remove(0);
                                    itemLinearOil.setData(listOilData);
                                } else {
                                    itemLinearOil.setOilVibile(View.GONE);
                                    itemLinearOil.setData(items);
                                }
                                if (listTypeEntity.isShow()) {
                                    itemLinearOil.setPeckVibile(View.VISIBLE);
                                } else {
                                    itemLinearOil.setPeckVibile(View.GONE);
                                }
                            }
                        } else {
                            itemLinearOil.setLinZoom(View.GONE);
                            itemLinearOil.setPeckVibile(View.GONE);
                        }

                        // The separator line is hidden on the first item of a group and shown on
                        // each later one.
                        if (linear.getChildCounts() == 0) {
                            itemLinearOil.setLineVibile(View.GONE);
                        } else {
                            itemLinearOil.setLineVibile(View.VISIBLE);
                        }

                        linear.addItemView(itemLinearOil);
                        itemLinearOil.setOnZoomClickListener(new InsDetailZoomClickListener(this, listTypeEntity));
                    }

                    // A group whose entries were all skipped is not added.
                    if (linear.getChildCounts() > 0) {
                        holder.llpreCouponContent.addView(linear);
                    }
                }
            }
        }
        // The button is hidden when the row has no policy, or when the adapter's policy has verify
        // state 1. Otherwise its visibility is left as it was, whether from the layout or an
        // earlier bind.
        if (item.orderDetailPolicy == null) {
            holder.btnMod.setVisibility(View.GONE);
        } else if(orderDetailPolicy!=null && orderDetailPolicy.getVerifyState() == 1){
            holder.btnMod.setVisibility(View.GONE);
        }


        holder.btnMod.setOnClickListener(new InsDetailSelectClickListener(this));
    }

    /**
     * Builds one InsStrategyDto per policy item, in the same order. Only items with typeId 1 carry
     * their selected value over as the default.
     */
    public ArrayList<InsStrategyDto> createStrategyByOrderPolicy(OrderDetailPolicy detailPolicy) {
        List<PolicyItemParam> policyItems = detailPolicy.getPolicyItems();
        ArrayList<InsStrategyDto> strategyList = new ArrayList<>();
        for (PolicyItemParam itemParam : policyItems) {
            InsStrategyDto strategy = new InsStrategyDto();
            strategy.setInsTypeId(itemParam.getInsTypeId());
            if (itemParam.getTypeId() == 1) {
                strategy.setDefaultValue(itemParam.getCondSelectValue());
            }
            strategyList.add(strategy);
        }
        return strategyList;
    }


    public void initItemViewHolder(ItemViewHolder holder, DestailAdapterItem item) {
        // Type 0 rows hide the coverage selector. Type 1 rows show it with the selected value.
        if (item.type == 0) {
            holder.rlSelectReparation.setVisibility(View.GONE);
        } else if (item.type == 1) {
            holder.selectValue.setText("保额:" + item.selectValue);
            holder.rlSelectReparation.setVisibility(View.VISIBLE);
        }
        // The displayed price is the item price plus any child price stored for its insTypeId,
        // with a missing price counting as 0. Integer division drops the fraction, so 12345 + 500
        // = 12845 displays as "128".
        int pri_ins = Integer.parseInt(item.insPrice);
        String pri_ins_son = mapInsChildPrice.get(item.insTypeId);
        if (TextUtils.isEmpty(pri_ins_son)) {
            pri_ins_son = "0";
        }
        int add = pri_ins + Integer.parseInt(pri_ins_son);
        holder.insPrice.setText(String.valueOf(add / 100));
        holder.insName.setText(item.name);
    }

    public void initSectionViewHolder(SectionViewHolder holder, DestailAdapterItem item) {
        holder.insPrice.setText(String.valueOf(item.commercialPrice / 100));
    }

    public void initSectionHasFootViewHolder(SectionHasFootViewHolder holder, DestailAdapterItem item) {
        holder.insName.setText(item.name);
        // mandatoryPrice is a numeric string. It is parsed and divided by 100 with truncation, so
        // "98765" shows as "987".
        int pri_mandatory = Integer.parseInt(item.mandatoryPrice);
        holder.insPrice.setText(String.valueOf(pri_mandatory / 100));

    }


    /**
     * Shared by view types 0 and 1, whose layout carries the coverage selector row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView insName;
        public TextView insPrice;
        public TextView expireData;
        public TextView tvModExpireData;

        public RelativeLayout rlSelectReparation;
        public TextView selectValue;
        public ItemViewHolder(View itemView) {
            super(itemView);
            insName = (TextView) itemView.findViewById(R.id.tv_ins_name);
            selectValue = (TextView) itemView.findViewById(R.id.tv_select_value);
            insPrice = (TextView) itemView.findViewById(R.id.tv_ins_price);
            expireData = (TextView) itemView.findViewById(R.id.tv_ins_expire_data);
            tvModExpireData = (TextView) itemView.findViewById(R.id.tv_mod_expire_data);
            rlSelectReparation = (RelativeLayout) itemView.findViewById(R.id.rl_select_reparation);
        }
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView insPrice;

        public SectionViewHolder(View itemView) {
            super(itemView);
            insPrice = (TextView) itemView.findViewById(R.id.tv_insurance_price);
        }
    }

    public class SectionHasFootViewHolder extends RecyclerView.ViewHolder {
        public TextView insName;
        public TextView insPrice;
        public TextView expireData;

        public SectionHasFootViewHolder(View itemView) {
            super(itemView);
            insName = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            insPrice = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            expireData = (TextView) itemView.findViewById(R.id.tv_ins_expire_data);
        }
    }

    /**
     * Holder for the confirm footer. llpreCouponContent receives the coupon groups rebuilt on each
     * bind.
     */
    public class ConfirmViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFinalPrice;
        public TextView tvOrginPrice;
        public Button btnMod;
        public LinearLayout llpreCouponContent;


        public ConfirmViewHolder(View itemView) {
            super(itemView);
            tvFinalPrice = (TextView) itemView.findViewById(R.id.tv_final_price);
            tvOrginPrice = (TextView) itemView.findViewById(R.id.tv_orgin_price);
            btnMod = (Button) itemView.findViewById(R.id.btn_mod);
            llpreCouponContent = (LinearLayout) itemView.findViewById(R.id.ll_coupon_group);
        }
    }


    public class ExtraInsViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_ins_name;

        public ExtraInsViewHolder(View itemView) {
            super(itemView);
            tv_ins_name = (TextView) itemView.findViewById(R.id.tv_ins_name);
        }
    }

}
