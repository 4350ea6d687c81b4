/*
 * Backs a RecyclerView screen where the user builds a custom insurance plan and submits or
 * modifies an order. initCustomInsStrategyAdapter receives the row list and the selection maps,
 * and stores them by reference, so the caller and the click listeners work on the same maps. It
 * then fills mapInsPrice and mapInsChildPrice through computeInsPrice, which uses ScriptRunner
 * scripts and discount rates. Each bind reads those maps to show per-row and section prices. The
 * confirm row derives the final price, the gas-card value and the coupon groups from the company's
 * scripts. generateSubmitOrderParam later packs the values left by the last confirm bind and price
 * sum into a SubmitOrderParam.
 */
package com.xk.ddcx.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chediandian.core.util.DensityUtil;
import com.xk.ddcx.R;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.dialog.InsMultiSelectDialog;
import com.xk.ddcx.dialog.InsSingleSelectDialog;
import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.rest.model.PostCompanyBean;
import com.xk.ddcx.rest.model.SelectCondDto;
import com.xk.ddcx.rest.postmodel.OrderParam;
import com.xk.ddcx.rest.postmodel.PolicyItemParam;
import com.xk.ddcx.rest.postmodel.PolicyParam;
import com.xk.ddcx.rest.postmodel.SubmitOrderParam;
import com.xk.ddcx.ui.activity.SelectInsuranceActivity;
import com.xk.ddcx.util.CarCityHelper;
import com.xk.ddcx.util.LoadingDialog;
import com.xk.ddcx.util.ScriptRunner;
import com.xk.ddcx.util.ToastUtil;
import com.xk.ddcx.widget.CouponLinearLayout;
import com.xk.ddcx.widget.ItemLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Seven row kinds share one list, and a single holder class serves both ITEM and ITEM_SELECT.
 * Prices are kept as strings in hundredths and divided by 100 for display.
 */
public class CustomInsStrategyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows in display order; the code keeps the confirm row last, because createGasItem inserts
     * before the final index and confirmItemPostion is always size minus one.
     */
    private List<AdapterItem> list;
    Context context;

    private InsCompanyDto dto;
    /**
     * Keyed by a main type's insTypeId and mapped to the dto of its 不计免赔 child type; init replaces
     * the empty map created here.
     */
    Map<Integer, InsTypeDto> mapChildInsTypeDto = new HashMap<>();
    /**
     * Keyed by insTypeId; the stored option value is the input to the price script for typeId 1
     * types, and it is matched against SelectCondDto values to find the display name.
     */
    Map<Integer, String> mapSelectPrice;//投保险类的投保条件
    /**
     * Maps a child (typeId 2) insTypeId to its parent's insTypeId; generateBJMPList unboxes the
     * result, so each child type needs an entry.
     */
    private Map<Integer, Integer> mapInsParentId;
    /**
     * fillPolicyItemParams and initItemViewHolder unbox this value directly, so every type they
     * visit must have an entry here.
     */
    Map<Integer, Boolean> mapCommercialSelect;//状态
    /**
     * Gives the child insTypeId written into the typeId 2 PolicyItemParam that follows its parent.
     */
    private Map<Integer, Integer> mapInsChildId;//不计免赔id
    /**
     * Keyed by parent insTypeId; most readers treat a missing entry as not selected.
     */
    Map<Integer, Boolean> mapBJMPSelect;//不计免赔的状态
    private Map<Integer, String> mapSelectDisplayPrice;
    private Handler handler;
    /**
     * Looked up by insTypeId for display names and for each type's list of select conditions.
     */
    Map<Integer, InsTypeDto> mapInsType;
    /**
     * Label for the confirm button, written only by setExpireData.
     */
    private String btnConfirmStr;
    /**
     * Shown on the extra-insurance row as the number of chosen items.
     */
    int selectBjmpCount;
    /**
     * Always reset to the last index of list after the gas row is inserted or removed.
     */
    int confirmItemPostion;// 确认包底的位置
    /**
     * Mandatory-section price in hundredths; the confirm row and fillPostBean parse it with
     * Double.parseDouble and add it only while the mandatory section is checked.
     */
    String mandatoryPrice;
    String carId;

    private String companyId;
    /**
     * Set by setExpireData and passed both to the gift-type script and to the order.
     */
    private int orderType;    //1预定  0马上赔
    private int orderAmount;//支付金额

    /**
     * Truncated commercial total in hundredths; it is refreshed only as a side effect of
     * calcSelectCommercialPrice, so getSubmitInsType and fillPostBean see the value from the last
     * call.
     */
    private int intCommercialTrialPrice;//商业险投保价格
    /**
     * Taken from PayDataCache during init; the confirm row reads its type list and titles to build
     * coupon groups.
     */
    private CouponFunc couponFunction;

    private int targetInsCount;// 理应投保险种总数
    /**
     * Incremented by computeInsPrice once per typeId 0 type.
     */
    private int calcInsCount = 0;// 实际投保总数

    /**
     * Discounted base price per insTypeId as a decimal string in hundredths; cleared on each init
     * and then refilled by computeInsPrice.
     */
    Map<Integer, String> mapInsPrice = new HashMap<>();//保存相应险种的价格

    /**
     * Keyed by the parent's insTypeId, not the child's, and holds the discounted 不计免赔 price for
     * that parent.
     */
    Map<Integer, String> mapInsChildPrice = new HashMap<>();//保存相应险种的价格

    private List<InsTypeDto> types;

    private boolean hasFinishInitData = true;

    /**
     * When true, the final price drops by 0.8 times the gas value and the coupon item with id 8003
     * is left out of the confirm row.
     */
    boolean isUseGas = false;

    /**
     * Chosen in init; supplies the script source and function name for the gas card, gift types
     * and gift card.
     */
    private InsCompanyDto.CompanyEntity companyEntity;

    /**
     * Passed to both the gift-type script and the gift-card script as an extra argument.
     */
    private double hbAmunt = 0;//保险红包

    public void CustomInsStrategyAdapter() {
    }

    /**
     * Must run before the adapter is bound. It stores the shared maps, resolves the company,
     * decides the order type, and computes all prices before the first refresh. A null isMandatory
     * cannot be unboxed at the check below.
     */
    public void initCustomInsStrategyAdapter(Context context,
                                             String carId,
                                             String companyId,
                                             List<AdapterItem> list,
                                             Handler handler,
                                             InsCompanyDto dto,
                                             Map<Integer, InsTypeDto> mapChildInsTypeDto,
                                             Map<Integer, String> mapSelectPrice,
                                             Map<Integer, Integer> mapInsParentId,
                                             Map<Integer, Boolean> mapCommercialSelect,
                                             Map<Integer, Integer> mapInsChildId,
                                             Map<Integer, Boolean> mapBJMPSelect,
                                             Map<Integer, InsTypeDto> mapInsType,
                                             int selectBjmpCount, String mandatoryPrice, double hbAmunt, Boolean isMandatory) {
        this.context = context;
        this.list = list;
        this.companyId = companyId;
        this.dto = dto;
        this.mapChildInsTypeDto = mapChildInsTypeDto;
        this.mapSelectPrice = mapSelectPrice;
        this.mapInsParentId = mapInsParentId;
        this.mapCommercialSelect = mapCommercialSelect;
        this.mapInsChildId = mapInsChildId;
        this.mapBJMPSelect = mapBJMPSelect;
        this.mapInsType = mapInsType;
        this.selectBjmpCount = selectBjmpCount;
        this.mandatoryPrice = mandatoryPrice;
        this.carId = carId;
        this.hbAmunt = hbAmunt;
        // Only a false value is written, and the flag starts as true. Once the flag is cleared, a
        // later call with true leaves it cleared.
        if (!isMandatory) {
            isMandatorySectionCheckBoxSelected = isMandatory;
        }
        types = dto.getTypes();
        // Counts every entry in the type list, including child types.
        targetInsCount = types.size();
        confirmItemPostion = list.size() - 1;
        this.handler = handler;
        // Prices from an earlier init are dropped, so only types in the new dto appear in the
        // sums.
        mapInsPrice.clear();
        mapInsChildPrice.clear();
        // This assigns the parameter and not the field. The loop below matches against the
        // fallback id, while this.companyId keeps the value passed in.
        if (TextUtils.isEmpty(companyId)) {
            companyId = String.valueOf(dto.getCompanyMallDto().getCompanyCityId());
        }
        // The first entity whose companyCityId, as a string, equals the id wins.
        for (InsCompanyDto.CompanyEntity companyEntity : dto.getListCompany()) {
            if (companyId.equals(String.valueOf(companyEntity.getCompanyCityId()))) {
                this.companyEntity = companyEntity;
                break;
            }
        }
        // Here companyEntity is the field, which is not reset on a repeated call. The first
        // company, and its id, are used only when no entity has been resolved at all.
        if (companyEntity == null && dto.getListCompany().size() > 0) {
            companyEntity = dto.getListCompany().get(0);
            this.companyId = String.valueOf(companyEntity.getCompanyCityId());
        }
        // Needs carId, which is set above. getSubmitInsType inside it reads
        // intCommercialTrialPrice, which is 0 on the first call because no price sum has run yet.
        setExpireData();
        // Fetched before the refresh because binding the confirm row reads it.
        couponFunction = PayDataCache.getInstance().getCouponFunc();
        computeInsPrice();
        // Also builds the gas row from the prices just computed.
        notifyMyDataSetChanged();
    }

    /**
     * Runs the oil-card script on the selected commercial total and divides the result by 100. For
     * example, a script result of "30000" becomes gasPrice "300.0". A positive value adds or
     * updates a gas row just before the confirm row; otherwise any existing gas row is removed.
     * The script gets the untruncated total as a string.
     */
    private void createGasItem() {
        double TrialPrice = calcSelectCommercialPrice();//客户商业险总共的价格，用于查找加油卡政策
        gasPrice = ScriptRunner.callFunction(companyEntity.getOilCardRules(), companyEntity.getOilCardName(), new Object[]{String.valueOf(TrialPrice)});
        gasPrice = "" + Double.parseDouble(gasPrice) / 100;
        int index = 0;
        // An index of 0 means no gas row was found, so a gas row is never expected at position 0.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).type == AdapterItem.ITEM_GAS) {
                index = i;
                break;
            }
        }
        if (Double.parseDouble(gasPrice) > 0) {
            AdapterItem adapterItem = new AdapterItem(AdapterItem.ITEM_GAS, "加油卡");
            if (index != 0) {
                list.get(index).mandatoryPrice = gasPrice;
            } else {
                adapterItem.mandatoryPrice = gasPrice;
                // Inserting at size minus one keeps the confirm row last.
                list.add(list.size() - 1, adapterItem);
            }
        } else {
            if (index != 0) {
                list.remove(index);
            }
        }
        // Inserting or removing a row shifts the confirm row, so its index is recalculated here.
        confirmItemPostion = list.size() - 1;
    }

    public void setHasFinishInitData(boolean v) {
        hasFinishInitData = v;
    }

    /**
     * Prices only typeId 0 and typeId 1 types; child types get their prices through their parent.
     * Entries are overwritten rather than cleared, so a parent whose child dto is absent keeps any
     * child price it already had.
     */
    public void computeInsPrice() {
        calcInsCount = 0;
        selectCommercialPrice = 0;
        for (InsTypeDto dto : types) {
            if (dto.getTypeId() == 0) {
                calcInsCount++;
                InsTypeDto childDto;
                String price = dto.getAmount();
                // An empty amount is priced as "0", but the child script below still receives
                // dto.getAmount() unchanged.
                if (TextUtils.isEmpty(price)) {
                    price = "0";
                }
                String afterDiscount = getUserDiscountPrice(price);
                mapInsPrice.put(dto.getInsTypeId(), afterDiscount);
                childDto = mapChildInsTypeDto.get(dto.getInsTypeId());
                if (childDto != null) {
                    // The child script gets the raw, undiscounted parent amount; the discount is
                    // applied to its output afterwards.
                    String p = ScriptRunner.callFunction(childDto.getScriptExe(), childDto.getScriptName(), new Object[]{dto.getAmount()});
                    String childAfterDiscount = getUserDiscountPrice(p);
                    mapInsChildPrice.put(dto.getInsTypeId(), childAfterDiscount);
                }
            }
            if (dto.getTypeId() == 1) {
                // The price comes from the type's own script, run on the currently selected
                // condition value.
                String p = ScriptRunner.callFunction(dto.getScriptExe(), dto.getScriptName(), new Object[]{mapSelectPrice.get(dto.getInsTypeId())});
                String afterDiscount = getUserDiscountPrice(p);
                mapInsPrice.put(dto.getInsTypeId(), afterDiscount);
                InsTypeDto childDto = mapChildInsTypeDto.get(dto.getInsTypeId());
                if (childDto != null) {
                    // The undiscounted script output p is passed on, so the discount is applied
                    // once to each price and not compounded.
                    p = ScriptRunner.callFunction(childDto.getScriptExe(), childDto.getScriptName(), new Object[]{p});
                    String childAfterDiscount = getUserDiscountPrice(p);
                    mapInsChildPrice.put(dto.getInsTypeId(), childAfterDiscount);
                }
            }
        }
    }

    /**
     * Opens a single-choice dialog with the type's conditions, preset to the current value.
     * mapInsType must contain insTypeId, or getSelect is called on null.
     */
    public void initSelectPrice(int insTypeId) {
        InsTypeDto insTypeDto = mapInsType.get(insTypeId);
        List<SelectCondDto> list = insTypeDto.getSelect();
        String option = mapSelectPrice.get(insTypeId);
        InsSingleSelectDialog dialog = new InsSingleSelectDialog();
        dialog.setSelectDataAndCallBack(list, option, new CustomInsSelectCallback(this, option, insTypeId));
        dialog.setDialogTitle(insTypeDto.getInsTypeName());
        dialog.show(context);
    }

    /**
     * 生成不计免赔列表
     */
    public void generateBJMPList() {
        // Adds one bean per child type (typeId 2) whose parent is selected. The bean carries the
        // parent's id and name, so choices are keyed by parent.
        List<InsMultiSelectDialog.BJMPSelectBean> list = new ArrayList<>();
        for (InsTypeDto dto : this.dto.getTypes()) {
            if (dto.getTypeId() == 2) {
                int parentInsTypeId = mapInsParentId.get(dto.getInsTypeId());
                // A parent with no state entry yet is skipped instead of unboxed.
                if (mapCommercialSelect.get(parentInsTypeId) == null) {//当所选的主险的状态还没创建时
                    continue;
                }
                if (!mapCommercialSelect.get(parentInsTypeId)) {
                    continue;
                }
                InsTypeDto supplyInsType = mapInsType.get(parentInsTypeId);
                InsMultiSelectDialog.BJMPSelectBean bean = new InsMultiSelectDialog.BJMPSelectBean();
                bean.setInsTypeId(parentInsTypeId);
                bean.setInsTypeName(supplyInsType.getInsTypeName());
                bean.setChecked(mapBJMPSelect.get(parentInsTypeId));
                list.add(bean);
            }
        }
        // If no selected parent has a 不计免赔 child, a toast replaces the dialog.
        if (list.size() == 0) {
            ToastUtil.show("请至少选择一种不计免赔相对应的主险");
        } else {
            InsMultiSelectDialog dialog = new InsMultiSelectDialog();
            dialog.setSelectDataAndCallBack(list, new CustomMultiSelectCallback(CustomInsStrategyAdapter.this));
            dialog.show(context);
        }
    }

    private View getInflateView(ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case AdapterItem.ITEM:
                holder = new ItemViewHolder(getInflateView(parent, R.layout.item_custom_insurance_plan));
                break;
            // Shares the plain item layout; initItemViewHolder shows the condition selector only
            // for this type.
            case AdapterItem.ITEM_SELECT:
                holder = new ItemViewHolder(getInflateView(parent, R.layout.item_custom_insurance_plan));
                break;
            case AdapterItem.SECTION:
                holder = new SectionViewHolder(getInflateView(parent, R.layout.custom_section_insurance_plan));
                break;
            case AdapterItem.SECTION_HAS_FOOT:
                holder = new SectionHasFootViewHolder(getInflateView(parent, R.layout.custom_section_has_foot_insurance_plan));
                break;
            case AdapterItem.EXTRA_INS:
                holder = new ExtraInsViewHolder(getInflateView(parent, R.layout.item_ins_ext));
                break;
            case AdapterItem.ITEM_CONFIRM:
                holder = new ConfirmViewHolder(getInflateView(parent, R.layout.footer_select_insurance_layout));
                break;
            case AdapterItem.ITEM_GAS:
                holder = new GasViewHolder(getInflateView(parent, R.layout.item_gas_layout));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class; each holder class extends RecyclerView.ViewHolder directly,
        // so the checks do not overlap.
        if (holder instanceof SectionHasFootViewHolder) {
            initSectionHasFootViewHolder((SectionHasFootViewHolder) holder, (AdapterItem) getItem(position));
        } else if (holder instanceof SectionViewHolder) {
            initSectionViewHolder((SectionViewHolder) holder, (AdapterItem) getItem(position));
        } else if (holder instanceof ItemViewHolder) {
            initItemViewHolder((ItemViewHolder) holder, (AdapterItem) getItem(position));
        } else if (holder instanceof ExtraInsViewHolder) {
            initExtraInsViewHolder((ExtraInsViewHolder) holder, (AdapterItem) getItem(position));
        } else if (holder instanceof ConfirmViewHolder) {
            initConfirmViewHolder((ConfirmViewHolder) holder, (AdapterItem) getItem(position));
        } else if (holder instanceof GasViewHolder) {
            initGasViewHolder((GasViewHolder) holder, (AdapterItem) getItem(position));
        }
    }

    /**
     * Final price in yuan as a double, set on each confirm bind. fillPostBean sends it as is and
     * as a truncated amount in hundredths.
     */
    private double xkPriice;

    private int selectCommercialPrice;

    /**
     * Gas-card value in yuan as a string such as "300.0"; it starts at "0" so parsing succeeds
     * before any script has run.
     */
    private String gasPrice = "0";

    /**
     * Computes the struck-through original price and the final price, then rebuilds the coupon
     * groups. It sets xkPriice, gasPrice, couponIdStr and couponPrice, which fillPostBean sends,
     * so the confirm row must have been bound before an order is built.
     */
    public void initConfirmViewHolder(ConfirmViewHolder holder, AdapterItem adapterItem) {
        double doubleCommercialTrialPrice = calcSelectCommercialPrice();
        int commercialTrialPrice = (int) doubleCommercialTrialPrice;
        // With no commercial total, the gas value from the last computation is kept.
        if (doubleCommercialTrialPrice > 0) {
            gasPrice = ScriptRunner.callFunction(companyEntity.getOilCardRules(), companyEntity.getOilCardName(), new Object[]{String.valueOf(commercialTrialPrice)});//加油卡政策
            gasPrice = "" + Double.parseDouble(gasPrice) / 100;
        }
        orderAmount = (int) doubleCommercialTrialPrice;
        double orginPrice = doubleCommercialTrialPrice / 100;
        // Each base price already carries the ecommerceRate factor from getUserDiscountPrice;
        // dividing removes it and saleDiscount is applied instead. For example, 250000 becomes
        // 2500.0 yuan, and with a rate of 1.25 and discount 0.9 the result is 1800.0.
        xkPriice = orginPrice / dto.getCompanyMallDto().getEcommerceRate() * dto.getCompanyMallDto().getSaleDiscount();
        if (isMandatorySectionCheckBoxSelected) {
            xkPriice = xkPriice + Double.parseDouble(mandatoryPrice) / 100;
        }
        if (isUseGas) {
            // With gas used, a 300.0 card takes off 240, so 1800 plus a 950 mandatory price
            // becomes 2510.
            xkPriice = xkPriice - Double.parseDouble(gasPrice) * 0.8;
        }
        if (isMandatorySectionCheckBoxSelected) {
            orginPrice = orginPrice + Double.parseDouble(mandatoryPrice) / 100;
        }
        int xkPrice = (int) xkPriice;
        // Whole values print as "¥%d". Other values are cut, not rounded, to two decimals:
        // 2510.456 becomes 251045, shown as "¥2510.45".
        if (xkPrice == xkPriice) {
            holder.tvFinalPrice.setText(String.format("¥%d", xkPrice));
        } else {
            xkPrice = (int) (xkPriice * 100);
            holder.tvFinalPrice.setText(String.format("¥%.2f", (float) xkPrice / 100));
        }
        int oringPriceY = (int) orginPrice;
        if (oringPriceY == orginPrice) {
            holder.tvOrginPrice.setText(String.format("¥%d", oringPriceY));
        } else {
            oringPriceY = (int) (orginPrice * 100);
            orginPrice = (float) oringPriceY / 100;
            holder.tvOrginPrice.setText(String.format("¥%.2f", orginPrice));
        }
        // The original price is drawn with a strike-through.
        holder.tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOrginPrice.getPaint().setAntiAlias(true);
        holder.btnConfirm.setText(btnConfirmStr);
        holder.btnConfirm.setOnClickListener(new CustomSubmitClickListener(this));

        couponFunction.getListJs();

        // Built once; later changes to the cached CouponFunc type list do not reach this map.
        if (mapCouponTypeEntity == null) {
            mapCouponTypeEntity = new HashMap<>();
            for (CouponFunc.ListTypeEntity typeEntity : couponFunction.getListType()) {
                mapCouponTypeEntity.put(String.valueOf(typeEntity.getId()), typeEntity);
            }
        }

        preListTypeEntity.clear();

        // The parsing below expects groups separated by ";", each written as "titleKeys。typeIds"
        // with comma-separated parts. It receives the truncated commercial total as a string.
        couponIdStr = ScriptRunner.callFunction(companyEntity.getGiftTypeRules(), companyEntity.getGiftTypeName(), new Object[]{String.valueOf(commercialTrialPrice), orderType, hbAmunt});

        // Emptied on every bind so a rebind does not repeat the groups.
        holder.llpreCouponContent.removeAllViews();

        if (!TextUtils.isEmpty(couponIdStr)) {

            String groups[];

            if (couponIdStr.contains(";")) {
                groups = couponIdStr.split(";");
            } else {
                groups = new String[]{couponIdStr};
            }

            for (int i = 0; i < groups.length; i++) {
                String preIdStr = groups[i];
                // These scratch lists are shared fields, so they are reset for each group.
                preIds.clear();
                preListTypeEntity.clear();
                // A group without "。" is skipped entirely.
                if (preIdStr.contains("。")) {
                    String datas[] = preIdStr.split("。");
                    String preIdsStrs[] = datas[0].split(",");
                    String listTypeIdsStrs[] = datas[1].split(",");
                    for (String str : preIdsStrs) {
                        // A key missing from the titles map adds null, which then goes to
                        // setTitle.
                        String title = couponFunction.getTitles().get(str);
                        preIds.add(title);
                    }

                    for (String str : listTypeIdsStrs) {
                        if (mapCouponTypeEntity.containsKey(str)) {//列表类型含有这个对象
                            CouponFunc.ListTypeEntity listTypeEntity = mapCouponTypeEntity.get(str);
                            preListTypeEntity.add(listTypeEntity);
                        }
                    }

                    CouponLinearLayout couponLinearLayout = new CouponLinearLayout(context);
                    // Uses the first two titles, so each group needs at least two title keys.
                    couponLinearLayout.setTitle(preIds.get(0), preIds.get(1));
                    // Groups after the first get a 10dp top margin.
                    if (holder.llpreCouponContent.getChildCount() > 0) {
                        LinearLayout.LayoutParams linearLayoutParam = couponLinearLayout.getLayoutParam();
                        linearLayoutParam.topMargin = DensityUtil.dip2px(context, 10);
                        couponLinearLayout.setLayoutParams(linearLayoutParam);
                    }
                    for (int k = 0; k < preListTypeEntity.size(); k++) {
                        CouponFunc.ListTypeEntity listTypeEntity = preListTypeEntity.get(k);
                        ItemLinearLayout itemLinearLayout = new ItemLinearLayout(context);

                        if (listTypeEntity.getId() == 8001 || listTypeEntity.getId() == 8002) {
                            itemLinearLayout.setIcon(R.mipmap.ic_select_ins_coupon);
                            itemLinearLayout.setTitle(listTypeEntity.getTitle());
                        } else if (listTypeEntity.getId() == 8003) {
                            // Hidden while gas is used, and also when the gas value truncates to
                            // below 1. The title template is filled with that whole number.
                            if (isUseGas) {
                                continue;
                            }
                            int number = (int) Double.parseDouble(gasPrice);
                            if (number <= 0) {
                                continue;
                            }
                            itemLinearLayout.setIcon(R.mipmap.ic_item_gas_coupon);
                            String title = listTypeEntity.getTitle();
                            title = String.format(title, number + "");
                            itemLinearLayout.setTitle(title);
                        } else if (listTypeEntity.getId() == 8004 || listTypeEntity.getId() == 8005) {
                            itemLinearLayout.setIcon(R.mipmap.ic_item_ins_hongbao);
                            itemLinearLayout.setTitle(listTypeEntity.getTitle());
                        } else if (listTypeEntity.getId() == 8006) {//红包
                            // The gift-card script output is divided by 100 in the same way as the
                            // gas value, and the item is skipped if it truncates to below 1.
                            couponPrice = ScriptRunner.callFunction(companyEntity.getGiftCardRules(), companyEntity.getGiftCardName(), new Object[]{String.valueOf(commercialTrialPrice), hbAmunt});
                            couponPrice = "" + Double.parseDouble(couponPrice) / 100;

                            int number = (int) Double.parseDouble(couponPrice);
                            if (number <= 0) {
                                continue;
                            }
                            itemLinearLayout.setIcon(R.mipmap.ic_item_ins_hongbao);
                            String title = listTypeEntity.getTitle();
                            title = String.format(title, number);
                            itemLinearLayout.setTitle(title);
                        } else {
                            itemLinearLayout.setTitle(listTypeEntity.getTitle());
                        }
                        // Type 1 shows the remark text. Type 2 shows gift items. Any other type
                        // hides both areas.
                        if (listTypeEntity.getType() == 1) {//文字
                            String content = listTypeEntity.getRemark();
                            itemLinearLayout.setTipZoomText(content);
                            itemLinearLayout.setPeckVibile(View.GONE);
                        } else if (listTypeEntity.getType() == 2) {//物品
                            itemLinearLayout.setZoomVibile(View.VISIBLE);
                            if (listTypeEntity.getGiftItem() != null) {
                                List<String> itemsF = listTypeEntity.getGiftItem().getItems();
                                String desc = listTypeEntity.getGiftItem().getItemsDesc();
                                if (!TextUtils.isEmpty(desc)) {
                                    itemLinearLayout.setTipText(desc);
                                } else {
                                    itemLinearLayout.setTipVibile(View.GONE);
                                }

                                // The list is copied so that removing its first element, which
                                // goes to the oil text, leaves the entity untouched; at least one
                                // item is required.
                                if (listTypeEntity.getId() == 8006){//红包
                                    List<String> items = new ArrayList<>();
                                    items.addAll(itemsF);
                                    itemLinearLayout.setOilVibile(View.VISIBLE);
                                    itemLinearLayout.setOilText(items.get(0));
                                    items.remove(0);
                                    itemLinearLayout.setData(items);
                                } else {
                                    itemLinearLayout.setOilVibile(View.GONE);
                                    itemLinearLayout.setData(itemsF);
                                }


                                if (listTypeEntity.isShow()) {
                                    itemLinearLayout.setPeckVibile(View.VISIBLE);
                                } else {
                                    itemLinearLayout.setPeckVibile(View.GONE);
                                }
                            }
                        } else {
                            itemLinearLayout.setLinZoom(View.GONE);
                            itemLinearLayout.setPeckVibile(View.GONE);
                        }
                        // The first item in a group has no separator line above it.
                        if (couponLinearLayout.getChildCounts() == 0) {
                            itemLinearLayout.setLineVibile(View.GONE);
                        } else {
                            itemLinearLayout.setLineVibile(View.VISIBLE);
                        }
                        couponLinearLayout.addItemView(itemLinearLayout);
                        itemLinearLayout.setOnZoomClickListener(new CustomZoomClickListener(this, listTypeEntity));
                    }
                    // A group left empty by skipped items is not added.
                    if (couponLinearLayout.getChildCounts() > 0) {
                        holder.llpreCouponContent.addView(couponLinearLayout);
                    }
                }
            }
        }
    }

    /**
     * For the gas row, mandatoryPrice holds the gas value in yuan. "300.0" shows as 300, and the
     * price text as -240, both truncated.
     */
    private void initGasViewHolder(GasViewHolder holder, AdapterItem adapterItem) {
        int price = (int) Double.parseDouble(adapterItem.mandatoryPrice);
        holder.gasName.setText(context.getString(R.string.item_gas_name, String.format("%d", price)));
        holder.gasPrice.setText(String.format("%d", (int) (-price * 0.8)));
        holder.gasSelect.setChecked(isUseGas);
        holder.gasSelect.setOnClickListener(new CustomUseGasClickListener(this));

    }

    /**
     * The activity's static orderId must be a numeric string. The loading dialog is shown before
     * the request is sent.
     */
    final void modfiyOrder(SubmitOrderParam submitOrderParam) {
        submitOrderParam.getOrder().setOrderId(Integer.parseInt(SelectInsuranceActivity.orderId));
        LoadingDialog.show(context);
        XKApplication.getRestClient().getOrderService().modifyOrder(submitOrderParam, new CustomOrderDetailCallback(CustomInsStrategyAdapter.this, context));
    }

    /**
     * Uses gasPrice as stored, so the text reads like "300.0元".
     */
    public String getGasCouponContent() {
        StringBuilder sb = new StringBuilder("【加油卡】");
        sb.append(" 赠送价值").append(gasPrice).append("元油卡");
        return sb.toString();
    }

    private List<String> preIds = new ArrayList<>();
    private List<CouponFunc.ListTypeEntity> preListTypeEntity = new ArrayList<>();

    private Map<String, CouponFunc.ListTypeEntity> mapCouponTypeEntity;

    /**
     * Raw gift-type script output from the last confirm bind, sent unchanged as the coupon list.
     */
    private String couponIdStr;
    /**
     * Set only when a coupon item with id 8006 is processed, and null until then.
     */
    private String couponPrice;

    public boolean hasInitData = false;

    public void initExtraInsViewHolder(ExtraInsViewHolder holder, AdapterItem adapterItem) {
        // The count is stored by init and is not derived from mapBJMPSelect.
        holder.tvBjmpSelectStatus.setText("已选" + selectBjmpCount + "项");
        holder.tvInsTip.setOnClickListener(new OpenInsureDescribeClickListener(this));
        holder.tvModify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.tvModify.getPaint().setAntiAlias(true);
        holder.tvModify.setOnClickListener(new GenerateBjmpClickListener(this));
    }

    /**
     * ITEM rows hide the condition selector, while ITEM_SELECT rows show the name of the current
     * condition. The price text is the base price plus the 不计免赔 price when that is chosen,
     * truncated and then divided by 100 as integers. For example, 123456.7 plus 18518.5 gives
     * 141974, shown as 1419.
     */
    public void initItemViewHolder(ItemViewHolder holder, AdapterItem item) {
        if (item.type == AdapterItem.ITEM) {
            holder.rlSelectReparation.setVisibility(View.GONE);
        } else if (item.type == AdapterItem.ITEM_SELECT) {
            //需要显示具体投保条件
            List<SelectCondDto> list = mapInsType.get(item.insTypeId).getSelect();
            for (SelectCondDto temp : list) {
                if (temp.getValue().equals(mapSelectPrice.get(item.insTypeId))) {
                    holder.selectValue.setText(temp.getName());
                    break;
                }
            }
            holder.rlSelectReparation.setVisibility(View.VISIBLE);
            holder.rlSelectReparation.setOnClickListener(new InitSelectPriceClickListener(this, item));
        }
        holder.insName.setText(item.name);
        holder.insTip.setText("什么是" + item.name + "?");
        holder.insTip.setOnClickListener(new InsureTypeDescribeClickListener(this, item));
        String insPrice = mapInsPrice.get(item.insTypeId);
        if (!TextUtils.isEmpty(insPrice)) {
            int tmpPrice = (int) Double.parseDouble(insPrice);
            if (mapBJMPSelect.get(item.insTypeId) != null && mapBJMPSelect.get(item.insTypeId)) {
                String childPrice = mapInsChildPrice.get(item.insTypeId);
                if (TextUtils.isEmpty(childPrice)) {
                    childPrice = "0";
                }
                // The base is already truncated before the child price is added, so the two halves
                // are cut separately.
                tmpPrice = (int) (Double.parseDouble(childPrice) + tmpPrice);
            }
            holder.insPrice.setText(String.valueOf(tmpPrice / 100));
        }
        holder.cbStatus.setChecked(mapCommercialSelect.get(item.insTypeId));
        holder.cbStatus.setOnClickListener(new CommercialItemClickListener(this, item));
    }

    /**
     * The flag is only raised here, when any type is selected; it is never lowered in this method.
     * The date-change link is hidden but keeps its listener.
     */
    public void initSectionViewHolder(SectionViewHolder holder, AdapterItem adapterItem) {
        holder.expireData.setText(getCommercialDisplayExpireData());
        holder.tvModExpireData.setVisibility(View.GONE);
        holder.tvModExpireData.setOnClickListener(new ExpireDateClickListener(CustomInsStrategyAdapter.this));
        for (Map.Entry<Integer, Boolean> temp : mapCommercialSelect.entrySet()) {
            if (temp.getValue()) {
                isCommercialSectionCheckBoxSelected = true;
                break;
            }
        }
        holder.cbStatus.setChecked(isCommercialSectionCheckBoxSelected);
        holder.cbStatus.setOnClickListener(new CommercialSectionCheckListener(CustomInsStrategyAdapter.this));
        double price = calcSelectCommercialPrice();
        // The cast applies before the division, so 250000.9 shows as 2500. The sum also refreshes
        // intCommercialTrialPrice.
        holder.insPrice.setText(String.valueOf((int) price / 100));
    }

    public void initSectionHasFootViewHolder(SectionHasFootViewHolder holder, AdapterItem adapterItem) {
        holder.insName.setText(adapterItem.name);
        // This row's mandatoryPrice must be an integer string in hundredths, because
        // Integer.parseInt rejects a decimal point.
        int price = Integer.parseInt(adapterItem.mandatoryPrice);
        holder.insPrice.setText(String.valueOf(price / 100));
        holder.expireData.setText(getMandatoryDisplayExpireData());
        holder.cbStatus.setOnClickListener(new MandatorySectionCheckListener(CustomInsStrategyAdapter.this));
        holder.cbStatus.setChecked(isMandatorySectionCheckBoxSelected);
    }

    @Override
    public int getItemViewType(int position) {
        return ((AdapterItem) getItem(position)).type;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id.
        return 0;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Scales a price by the user discount and the ecommerce rate. For example, "100000" with 0.9
     * and 1.25 gives "112500.0". Unparseable text gives "0.0". A null price makes
     * Double.parseDouble throw NullPointerException, which this catch does not handle.
     */
    public String getUserDiscountPrice(String price) {
        double doublePrice = 0;
        try {
            doublePrice = Double.parseDouble(price);
            doublePrice = doublePrice * dto.getExtDto().getUserDiscount();
            doublePrice = doublePrice * dto.getCompanyMallDto().getEcommerceRate();
        } catch (NumberFormatException e) {

        }
        return String.valueOf(doublePrice);
    }

    /**
     * One row of the list. type picks the layout, and insTypeId links item rows to the maps. The
     * meaning of mandatoryPrice depends on the row: hundredths for the mandatory section, yuan for
     * the gas row.
     */
    public static class AdapterItem {
        public static final int ITEM = 0;
        public static final int ITEM_SELECT = 1;

        public static final int SECTION = 2;
        public static final int SECTION_HAS_FOOT = 3;
        public static final int EXTRA_INS = 4;
        public static final int ITEM_CONFIRM = 5;//确认包底位置
        public static final int ITEM_GAS = 6;//油卡

        public int type;

        public String name;

        public String tip;

        public int insTypeId;

        public AdapterItem(int type, String name, String mandatoryPrice) {
            this.type = type;
            this.name = name;
            this.mandatoryPrice = mandatoryPrice;
        }

        public AdapterItem(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public String mandatoryPrice;
    }

    /**
     * Header of the commercial section: its sum, expiry date and master checkbox.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView insPrice;
        public CheckBox cbStatus;
        public TextView expireData;
        public TextView tvModExpireData;

        public SectionViewHolder(View itemView) {
            super(itemView);
            insPrice = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            expireData = (TextView) itemView.findViewById(R.id.tv_ins_expire_data);
            cbStatus = (CheckBox) itemView.findViewById(R.id.cb_status);
            tvModExpireData = (TextView) itemView.findViewById(R.id.tv_mod_expire_data);
        }
    }

    /**
     * Used for both ITEM and ITEM_SELECT rows.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView insPrice, insTip;

        public CheckBox cbStatus;
        public RelativeLayout rlSelectReparation;
        public TextView insName;
        public TextView selectValue;
        public TextView tvModExpireData;

        public TextView expireData;

        public ItemViewHolder(View itemView) {
            super(itemView);
            insName = (TextView) itemView.findViewById(R.id.tv_ins_name);
            insTip = (TextView) itemView.findViewById(R.id.tv_ins_tip);
            selectValue = (TextView) itemView.findViewById(R.id.tv_select_value);
            insPrice = (TextView) itemView.findViewById(R.id.tv_ins_price);
            expireData = (TextView) itemView.findViewById(R.id.tv_ins_expire_data);
            cbStatus = (CheckBox) itemView.findViewById(R.id.cb_item_status);
            tvModExpireData = (TextView) itemView.findViewById(R.id.tv_mod_expire_data);
            rlSelectReparation = (RelativeLayout) itemView.findViewById(R.id.rl_select_reparation);
        }
    }

    /**
     * Row summarising the 不计免赔 choices, with links to the description and to the selection dialog.
     */
    public class ExtraInsViewHolder extends RecyclerView.ViewHolder {
        public TextView tvInsTip;
        public TextView tvBjmpSelectStatus;
        public TextView tvModify;

        public ExtraInsViewHolder(View itemView) {
            super(itemView);
            tvBjmpSelectStatus = (TextView) itemView.findViewById(R.id.tv_add_select_status);
            tvInsTip = (TextView) itemView.findViewById(R.id.tv_ins_tip);
            tvModify = (TextView) itemView.findViewById(R.id.tv_modify);
        }
    }

    /**
     * Footer row with both prices, the confirm button and the container the coupon groups are
     * rebuilt into.
     */
    public class ConfirmViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFinalPrice;
        public TextView tvOrginPrice;
        public Button btnConfirm;
        public LinearLayout llpreCouponContent;// 优惠活动内容

        public ConfirmViewHolder(View itemView) {
            super(itemView);
            tvFinalPrice = (TextView) itemView.findViewById(R.id.tv_final_price);
            tvOrginPrice = (TextView) itemView.findViewById(R.id.tv_orgin_price);
            btnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);
            llpreCouponContent = (LinearLayout) itemView.findViewById(R.id.ll_coupon_group);
        }
    }

    /**
     * Header of the mandatory section, which has its own checkbox and expiry date.
     */
    public class SectionHasFootViewHolder extends RecyclerView.ViewHolder {
        public TextView insName;
        public TextView insPrice;
        public TextView expireData;
        public CheckBox cbStatus;

        public SectionHasFootViewHolder(View itemView) {
            super(itemView);
            insName = (TextView) itemView.findViewById(R.id.tv_insurance_name);
            insPrice = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            expireData = (TextView) itemView.findViewById(R.id.tv_ins_expire_data);
            cbStatus = (CheckBox) itemView.findViewById(R.id.cb_status);
        }
    }

    /**
     * Row offering to use the gas card, with a value and a checkbox.
     */
    public class GasViewHolder extends RecyclerView.ViewHolder {

        public TextView gasName;
        public TextView gasTip;
        public TextView gasPrice;
        public CheckBox gasSelect;

        public GasViewHolder(View itemView) {
            super(itemView);
            gasName = (TextView) itemView.findViewById(R.id.tv_gas_name);
            gasTip = (TextView) itemView.findViewById(R.id.tv_gas_price);
            gasPrice = (TextView) itemView.findViewById(R.id.tv_gas_price);
            gasSelect = (CheckBox) itemView.findViewById(R.id.cb_gas_select);
        }
    }

    // 商业险
    boolean isCommercialSectionCheckBoxSelected = true;
    /**
     * Boxed so init can assign its Boolean argument; it controls the mandatory price, the policy
     * amount and the insurance type.
     */
    Boolean isMandatorySectionCheckBoxSelected = true;

    /**
     * Truncates toward zero, so "112500.9" becomes "112500"; the input must be a parseable number.
     */
    public String converDoubleStrToIntStr(String price) {
        return String.valueOf((int) Double.parseDouble(price));
    }

    /**
     * Reads values left by the last confirm bind and the last calcSelectCommercialPrice call, so
     * it gives current totals only after a refresh.
     */
    public SubmitOrderParam generateSubmitOrderParam() {
        SubmitOrderParam submitOrderParam = new SubmitOrderParam();
        fillPostBean(submitOrderParam);
        return submitOrderParam;
    }

    private void fillPostBean(SubmitOrderParam submitOrderParam) {
        OrderParam orderParam = new OrderParam();
        orderParam.setUserId(UserManager.getInstance().getUserId());
        orderParam.setUserCarId(carId);
        orderParam.setOrderType(orderType);
        orderParam.setInsStrategyId(0);
        //强制险和车船税状态
        if (isMandatorySectionCheckBoxSelected) {
            // Mandatory and vehicle-tax prices are sent only when that section is checked.
            orderParam.setMandatoryTrialPrice(dto.getExtDto().getMandatoryPrice());
            orderParam.setVehicletaxTrialPrice(dto.getExtDto().getTaxPrice());
        }
        orderParam.setCommercialTrialPrice(intCommercialTrialPrice);
        orderParam.setEcommerceRate(dto.getCompanyMallDto().getEcommerceRate());
        orderParam.setFakePreciseRate(dto.getExtDto().getUserDiscount());
        orderParam.setDiscountRate(dto.getCompanyMallDto().getSaleDiscount());
        // Truncated hundredths, so an xkPriice of 2510.456 sends 251045.
        orderParam.setOrderAmount((int) (xkPriice * 100));
        orderParam.setInsType(getSubmitInsType());
        orderParam.setCouponList(couponIdStr);
        // The mandatory part counts only when its section is bought.
        orderParam.setPolicyAmount(intCommercialTrialPrice + (isMandatorySectionCheckBoxSelected ? (int) Double.parseDouble(mandatoryPrice) : 0));

        orderParam.setIsUseGas(isUseGas);

        // The same choice as isUseGas, sent again as 1 or 0.
        if (isUseGas) {
            orderParam.setGasIsDiscount(1);
        } else {
            orderParam.setGasIsDiscount(0);
        }
        orderParam.setGasPrice(gasPrice);

        orderParam.setCouponPrice(couponPrice);

        orderParam.setXkPrice(xkPriice);

        submitOrderParam.setOrder(orderParam);
        PolicyParam param = new PolicyParam();
        param.setInsCompanyCityId(dto.getCompanyMallDto().getCompanyCityId());
        // Effect dates are in epoch seconds, so the current time is divided by 1000 before
        // comparing. A date already past is moved to now.
        long mandatoryDate = UserManager.getInstance().getMandatoryDate(carId);
        long now = System.currentTimeMillis();
        now = now / 1000;
        if (mandatoryDate <= now) {
            mandatoryDate = now;
        }
        param.setMandatoryEffectDate(mandatoryDate);
        long commercialDate = UserManager.getInstance().getCommercialDate(carId);
        if (commercialDate <= now) {
            commercialDate = now;
        }
        param.setCommercialEffectDate(commercialDate);
        param.setBuyPrice(dto.getVehicleLicense().getBuyPrice());
        param.setEmission(dto.getVehicleLicense().getEmission());
        param.setVehicleSeats(dto.getVehicleLicense().getVehicleSeats());
        submitOrderParam.setPolicy(param);
        // A new list is filled on each call, so nothing is shared between orders.
        ArrayList<PolicyItemParam> list = new ArrayList<>();
        fillPolicyItemParams(list);
        submitOrderParam.setPolicyItems(list);
    }

    /**
     * Both sections with a positive commercial price give 0, mandatory only (or a commercial
     * section with nothing priced) gives 1, and commercial only gives 2. Neither selected also
     * gives 0. The result depends on when calcSelectCommercialPrice last ran.
     */
    private int getSubmitInsType() {
        int insType = 0;
        if (isCommercialSectionCheckBoxSelected &&
                isMandatorySectionCheckBoxSelected && intCommercialTrialPrice > 0) {
            insType = 0;
        } else if ((!isCommercialSectionCheckBoxSelected || intCommercialTrialPrice <= 0) && isMandatorySectionCheckBoxSelected) {
            insType = 1;
        } else if (isCommercialSectionCheckBoxSelected && !isMandatorySectionCheckBoxSelected) {
            insType = 2;
        }
        return insType;
    }

    /**
     * Adds one entry per selected typeId 0 or typeId 1 type. When 不计免赔 is chosen, a typeId 2 entry
     * follows it directly, carrying the parent id and the child price. Every type in types is
     * looked up in mapCommercialSelect and unboxed.
     */
    private void fillPolicyItemParams(List<PolicyItemParam> list) {
        list.clear();
        for (InsTypeDto dto : types) {
            int insTypeId = dto.getInsTypeId();
            if (mapCommercialSelect.get(dto.getInsTypeId())) {
                PolicyItemParam param = new PolicyItemParam();
                param.setInsTypeId(insTypeId);
                param.setTypeId(dto.getTypeId());
                if (dto.getTypeId() == 0) {
                    param.setTrialAmount(converDoubleStrToIntStr(mapInsPrice.get(insTypeId)));
                    param.setInsName(dto.getInsTypeName());
                    list.add(param);
                    if (mapBJMPSelect.get(insTypeId) != null && mapBJMPSelect.get(insTypeId)) {
                        PolicyItemParam item = new PolicyItemParam();
                        item.setTypeId(2);
                        item.setInsTypeId(mapInsChildId.get(insTypeId));
                        item.setTrialAmount(converDoubleStrToIntStr(mapInsChildPrice.get(insTypeId)));
                        item.setParentId(insTypeId);
                        list.add(item);
                    }
                } else if (dto.getTypeId() == 1) {
                    param.setTrialAmount(converDoubleStrToIntStr(mapInsPrice.get(insTypeId)));
                    // The loop does not stop at the first match, so the last condition with a
                    // matching value sets the name.
                    for (SelectCondDto temp : dto.getSelect()) {
                        if (temp.getValue().equals(mapSelectPrice.get(insTypeId))) {
                            param.setCondSelectName(temp.getName());
                        }
                    }
                    param.setCondSelectValue(mapSelectPrice.get(insTypeId));
                    param.setInsName(dto.getInsTypeName());
                    list.add(param);
                    if (mapBJMPSelect.get(insTypeId) != null && mapBJMPSelect.get(insTypeId)) {
                        PolicyItemParam item = new PolicyItemParam();
                        item.setTypeId(2);
                        item.setInsTypeId(mapInsChildId.get(insTypeId));
                        item.setTrialAmount(converDoubleStrToIntStr(mapInsChildPrice.get(insTypeId)));
                        item.setParentId(insTypeId);
                        list.add(item);
                    }
                }
            }
        }
    }

    /**
     * Unlike fillPolicyItemParams, the 不计免赔 item is nested in its parent entry. Child types are
     * left out. For other types with a child dto, the mapBJMPSelect entry is unboxed without a
     * null check.
     */
    public List<PostCompanyBean.PolicyItemsEntity> getPolicyItemParams() {
        List<PostCompanyBean.PolicyItemsEntity> list = new ArrayList<>();
        list.clear();
        for (InsTypeDto insTypeDto : dto.getTypes()) {
            int insTypeId = insTypeDto.getInsTypeId();
            PostCompanyBean.PolicyItemsEntity param = new PostCompanyBean.PolicyItemsEntity();
            param.setInsTypeId(insTypeId);
            param.setTypeId(insTypeDto.getTypeId());
            if (insTypeDto.getTypeId() == 0 && mapCommercialSelect.get(insTypeDto.getInsTypeId())) {
                param.setTrialAmount(converDoubleStrToIntStr(mapInsPrice.get(insTypeId)));

            } else if (insTypeDto.getTypeId() == 1 && mapCommercialSelect.get(insTypeDto.getInsTypeId())) {
                param.setTrialAmount(converDoubleStrToIntStr(mapInsPrice.get(insTypeId)));
                for (SelectCondDto temp : insTypeDto.getSelect()) {
                    if (temp.getValue().equals(mapSelectPrice.get(insTypeId))) {
                        param.setCondSelectName(temp.getName());
                    }
                }
                param.setCondSelectValue(mapSelectPrice.get(insTypeId));
            }
            // Selected types with a typeId other than 0, 1 or 2 are also added, but without a
            // trial amount.
            if (insTypeDto.getTypeId() != 2 && mapCommercialSelect.get(insTypeDto.getInsTypeId())) {
                InsTypeDto childInsTypeDto = mapChildInsTypeDto.get(insTypeDto.getInsTypeId());
                if (childInsTypeDto != null && mapBJMPSelect.get(insTypeDto.getInsTypeId())) {
                    //加入不计免赔
                    PostCompanyBean.PolicyItemsEntity item = new PostCompanyBean.PolicyItemsEntity();
                    item.setInsTypeId(childInsTypeDto.getInsTypeId());
                    item.setTypeId(childInsTypeDto.getTypeId());
                    item.setTrialAmount(converDoubleStrToIntStr(mapInsChildPrice.get(insTypeDto.getInsTypeId())));
                    param.setPolicyItemParam(item);
                }
                list.add(param);
            }
        }
        return list;
    }

    public boolean getIsSelectMandatory() {
        return isMandatorySectionCheckBoxSelected;
    }

    /**
     * The refresh also rebuilds the gas row, so the price changes after a date edit are shown
     * together.
     */
    public void updateExpireData() {
        setExpireData();
        notifyMyDataSetChanged();
    }

    /**
     * The stored expiry is in seconds. Subtracting the buy window and the current time leaves the
     * time before buying opens. For example, expiry in 40 days with a 30-day window leaves 10
     * days, which gives "预购" and order type 1; anything under one day gives "购买" and order type 0.
     * The later checks override this in order.
     */
    public void setExpireData() {
        long timeLeft;
        long mandatoryTime = UserManager.getInstance().getMandatoryDate(carId);//强制险时间
        // For commercial-only orders the commercial date is used; this depends on the last price
        // sum.
        if (getSubmitInsType() == 2) {//单独商业险  时间判断 商业保险时间
            mandatoryTime = UserManager.getInstance().getCommercialDate(carId);
        }
        timeLeft = mandatoryTime * 1000 - System.currentTimeMillis() - getOneDayInMillisecond() * CarCityHelper.getBuyExpireDays(carId);
        if (timeLeft >= getOneDayInMillisecond()) {
            btnConfirmStr = "预购";
            orderType = 1;
        } else {
            btnConfirmStr = "购买";
            orderType = 0;
        }

        // A city that is not open always pre-orders.
        if (!CarCityHelper.isCityOpen(carId)) {
            btnConfirmStr = "预购";
            orderType = 1;
        }

        // When editing an existing order, the activity's mode decides the order type and the label
        // becomes a modify label.
        if (SelectInsuranceActivity.fromList) {
            btnConfirmStr = "确认修改";
            if (!SelectInsuranceActivity.isPrepad) {//马上赔模式
                orderType = 0;
            } else {
                orderType = 1;
            }
        }
    }

    private long getOneDayInMillisecond() {
        // 86,400,000 ms, which fits in an int before being widened to long.
        return 24 * 60 * 60 * 1000;
    }

    private String getMandatoryDisplayExpireData() {
        // Seconds are multiplied by 1000 so %tF can format the time as yyyy-MM-dd.
        return "到期时间:" + String.format("%tF", UserManager.getInstance().getMandatoryDate(carId) * 1000);
    }

    private String getCommercialDisplayExpireData() {
        return "到期时间:" + String.format("%tF", UserManager.getInstance().getCommercialDate(carId) * 1000);
    }

    // 选中险种的商业险总共的价格
    public double calcSelectCommercialPrice() {
        // Iterates mapInsPrice, so only types priced by computeInsPrice count. A chosen 不计免赔 with
        // no price shows a toast and adds 0. For example, 112500.0 plus a 16875.0 child gives
        // 129375.0, stored as 129375.
        double tmpPrice = 0;
        for (Map.Entry<Integer, String> temp : mapInsPrice.entrySet()) {
            int insTypeId = temp.getKey();
            if (mapCommercialSelect.containsKey(insTypeId) && mapCommercialSelect.get(insTypeId)) {
                tmpPrice = tmpPrice + Double.parseDouble(temp.getValue());
                if (mapBJMPSelect.get(insTypeId) != null && mapBJMPSelect.get(insTypeId)) {
                    String childPrice = mapInsChildPrice.get(insTypeId);
                    if (TextUtils.isEmpty(childPrice)) {
                        childPrice = "0";
                        ToastUtil.show("数据异常");
                    }
                    tmpPrice = tmpPrice + Double.parseDouble(childPrice);
                }
            }
        }
        intCommercialTrialPrice = (int) tmpPrice;
        return tmpPrice;
    }

    public void notifyMyDataSetChanged() {
        // Rebuilding the gas row first makes the list size final before RecyclerView is told to
        // redraw, so callers use this instead of notifyDataSetChanged.
        createGasItem();
        notifyDataSetChanged();
    }


}
