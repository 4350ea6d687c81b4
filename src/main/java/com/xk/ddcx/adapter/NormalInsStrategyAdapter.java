/*
 * Builds the rows of an insurance-plan RecyclerView and works out the prices behind them: section
 * headers, coverage rows, an extra-coverage row, an optional gas-card row and a confirm footer. It
 * also turns the current selection into order request objects. initNormalInsStrategyAdapter takes
 * the caller's selection maps by reference, keeps the types that belong to the chosen strategy and
 * prices them through ScriptRunner scripts and discount rates. notifyMyDataSetChanged then adds or
 * removes the gas row before refreshing. Binding the confirm footer computes the payable amount,
 * the gas price and the coupon groups, and stores them in fields that generateSubmitOrderParam
 * later sends, so the footer must be bound before an order is built. Dialogs and click listeners
 * get the adapter itself and call back into it.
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
import com.xk.ddcx.rest.model.InsStrategyDto;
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
import java.util.Set;

public class NormalInsStrategyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int ID_GAS = 3000;


    String carId;
    /**
     * One list row. type holds one of the constants below and picks both the view holder and the
     * binding method. insTypeId ties ITEM and ITEM_SELECT rows to the price maps. mandatoryPrice
     * holds the price string of SECTION_HAS_FOOT rows, parsed as an integer, and of ITEM_GAS rows.
     */
    public static class AdapterItem {
        public static final int ITEM = 0;
        public static final int ITEM_SELECT = 1;
        public static final int SECTION = 2;
        public static final int SECTION_HAS_FOOT = 3;
        public static final int EXTRA_INS = 4;
        public static final int ITEM_CONFIRM = 5;
        public static final int ITEM_GAS = 6;
        public String name;
        public int insTypeId;
        public int type;
        public String tip;
        public String mandatoryPrice;
        public AdapterItem(int type,String name,String mandatoryPrice) {
            this.type = type;
            this.name = name;
            this.mandatoryPrice = mandatoryPrice;
        }

        public AdapterItem(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    private TextView tvFinalPrice;

    private TextView tvBjmpSelectStatus;
    int selectBjmpCount;


    private String companyId;

    /**
     * Rows in display order, held by reference from the caller. createGasItem inserts before the
     * last index and points confirmItemPostion at the last index, so the confirm footer is
     * expected to be the final row.
     */
    private List<AdapterItem> list;
    Context context;

    private InsCompanyDto dto;
    private InsCompanyDto.CompanyEntity companyEntity;
    /**
     * Main type id to selected flag. calcSelectCommercialPrice unboxes the value for every key of
     * mapInsPrice, so each priced main type needs an entry here.
     */
    private Map<Integer,Boolean> mapCommercialSelect;
    private Handler handler;
    private boolean isCommercialSectionCheckBoxSelected = true;
    boolean isMandatorySectionCheckBoxSelected = true;
    private String  strategyId;
    /**
     * Passed unchanged as an argument to the gift-type and gift-card scripts.
     */
    private double hbAmunt = 0;
    private String btnConfirmStr;
    /**
     * Truncated total from the latest calcSelectCommercialPrice call. fillPostBean sends it as the
     * commercial trial price and adds it into the policy amount.
     */
    private int intCommercialTrialPrice;
    private int orderAmount;
    /**
     * Payable amount set by initConfirmViewHolder. fillPostBean reads it, so it is only current
     * after the footer has been bound.
     */
    private double xkPriice;
    private boolean isFlag;

    private int calcInsCount = 0;
    /**
     * Reset to the last index whenever createGasItem runs, because adding or removing the gas row
     * shifts the footer.
     */
    private int confirmItemPostion;
    /**
     * Read when the gas row and the footer are bound and when the order is filled. Changing it
     * takes effect on the next bind.
     */
    Boolean isUseGas = false;
    /**
     * Script result divided by 100, kept as a string. It is "0" when no commercial coverage is
     * selected. Both createGasItem and initConfirmViewHolder overwrite it.
     */
    private String gasPrice = "0";
    /**
     * Set by setExpireData to 0 or 1. It is passed to the gift-type script and sent with the
     * order.
     */
    private int orderType;
    private int selectCommercialPrice;
    private String couponIdStr;
    private CouponFunc couponFunction;
    private Map<String,String> typeIds;
    private List<CouponFunc.ListTypeEntity> preListTypeEntity = new ArrayList<>();
    private List<String> preIds = new ArrayList<>();

    private List<CouponFunc.ListTypeEntity> buyListTypeEntity = new ArrayList<>();
    private List<String> buyIds = new ArrayList<>();
    /**
     * Built on the first footer bind from couponFunction's type list. Ids are keyed as strings so
     * they match the tokens split out of couponIdStr. The map is not rebuilt afterwards.
     */
    private Map<String, CouponFunc.ListTypeEntity> mapCouponTypeEntity;
    /**
     * Set only when a coupon group contains entity 8006. Otherwise it keeps its previous value,
     * null at first, and fillPostBean sends that value.
     */
    private String couponPrice;
    private boolean hasFinishInitData = true;
    /**
     * Types from dto that appear in the current strategy, in dto order, each at most once.
     */
    private List<InsTypeDto> existType = new ArrayList<>();

    Map<Integer,InsTypeDto> mapInsType;//保险类型 key:类型id

    /**
     * Stores the shared maps and the strategy, then rebuilds the prices. The maps are kept by
     * reference, so changes made by the caller or by dialog callbacks show up on the next
     * computeInsPrice or bind.
     */
    public void initNormalInsStrategyAdapter(Context context, String carId,String companyId, List<AdapterItem> list, Handler handler, InsCompanyDto dto,
                                             Map<Integer, InsTypeDto> mapChildInsTypeDto, Map<Integer, String> mapSelectPrice,
                                             Map<Integer, Integer> mapInsParentId, Map<Integer, Boolean> mapCommercialSelect,
                                             Map<Integer, Integer> mapInsChildId, Map<Integer, Boolean> mapBJMPSelect,
                                             Map<Integer, InsTypeDto> mapInsType, int selectBjmpCount, String mandatoryPrice,
                                             String strategyId, double hbAmunt) {

        this.context = context;
        this.companyId = companyId;
        this.list = list;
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
        this.strategyId = strategyId;
        this.carId = carId;
        this.hbAmunt = hbAmunt;
        // Provisional footer index; createGasItem sets it again at the end of this method.
        confirmItemPostion = list.size()-1;
        this.handler = handler;
        // The price maps are cleared because computeInsPrice only puts entries. Keys left from an
        // earlier strategy would otherwise stay in calcSelectCommercialPrice's sum.
        mapInsPrice.clear();
        existType.clear();
        mapInsChildPrice.clear();

        // For the lookup below, an empty companyId falls back to the mall's company city id.
        if(TextUtils.isEmpty(companyId)){
            companyId = String.valueOf(dto.getCompanyMallDto().getCompanyCityId());
        }

        // The first matching city id wins. If none matches, companyEntity keeps its earlier value,
        // which is null on a first call, and the gas and coupon scripts read it later.
        for (InsCompanyDto.CompanyEntity companyEntity : dto.getListCompany()) {
            if(companyId.equals(String.valueOf(companyEntity.getCompanyCityId()))){
                this.companyEntity = companyEntity;
                break;
            }
        }


        List<InsTypeDto> listInsTypeDto = dto.getTypes();

        // The strategy map must hold a list for strategyId; every loop over it here and in the
        // order builders depends on that.
        List<InsStrategyDto>listInsStrategyDto = dto.getStrategys().get(strategyId);
        targetInsCount = listInsStrategyDto.size();

        // The inner break stops a type that several strategy entries point to from being added
        // twice.
        for (InsTypeDto insTypeDto : listInsTypeDto) {
            for (InsStrategyDto insStrategyDto :listInsStrategyDto ) {
                if(insTypeDto.getInsTypeId() == insStrategyDto.getInsTypeId()){
                    existType.add(insTypeDto);
                    break;
                }
            }
        }

        // setExpireData runs first because the footer's coupon script reads orderType.
        // computeInsPrice must fill mapInsPrice before notifyMyDataSetChanged, because
        // createGasItem sums it.
        setExpireData();
        couponFunction = PayDataCache.getInstance().getCouponFunc();
        computeInsPrice();
        notifyMyDataSetChanged();

    }

    /**
     * Keeps the gas row in step with the selected commercial total. It adds the row when the
     * script yields a positive price, updates the row's price if it exists, or removes it when the
     * price drops to zero.
     */
    private void createGasItem() {

        double calcSelectCommercialPrice = calcSelectCommercialPrice();

        if(calcSelectCommercialPrice>0){
            // The script gets the total as a double string such as "98325.0". Its result is
            // divided by 100, so a script result of "15000" becomes "150.0".
            gasPrice = ScriptRunner.callFunction(companyEntity.getOilCardRules(), companyEntity.getOilCardName(), new Object[]{String.valueOf(calcSelectCommercialPrice)});
            gasPrice = (Double.parseDouble(gasPrice)/100)+"";
        } else {
            // no commercial insurance left: no gas card either
            gasPrice = "0";
        }


        // Index 0 doubles as the not-found marker, so a gas row is only recognised at index 1 or
        // later.
        int positin = 0;
        for (int i = 0;i<list.size();i++) {
            AdapterItem item = list.get(i);
            if(item.type == AdapterItem.ITEM_GAS){
               positin = i;
               break;
            }
        }

        if(Double.parseDouble(gasPrice)>0){
            AdapterItem item = new AdapterItem(AdapterItem.ITEM_GAS,"加油卡");
            if(positin!=0){
                list.get(positin).mandatoryPrice = gasPrice;
            }else {
                item.mandatoryPrice = gasPrice;
                // The row goes just before the footer. With six rows ending in ITEM_CONFIRM, the
                // gas row lands at index 5 and the footer moves to 6.
                list.add(list.size()-1,item);
            }
        }else {
            if(positin!=0){
                list.remove(positin);
            }
        }

        confirmItemPostion = list.size()-1;
    }

    public void setHasFinishInitData(boolean hasFinishInitData) {
        this.hasFinishInitData = hasFinishInitData;
    }

    Map<Integer, String> mapInsPrice = new HashMap<>();//保存算好的的主险的保费 key:类型id价格 value:保费
    Map<Integer, String> mapInsChildPrice = new HashMap<>();//保存算好的的附加险的保费 key:主险类型id价格 value:保费
    private String mandatoryPrice;
    private Map<Integer,Integer> mapInsParentId;//保存附加险ID和主险Id下 key,附加险类型 value,主险id
    Map<Integer,InsTypeDto> mapChildInsTypeDto = new HashMap<>();//key 存的是主险id value 存的附加险的dto数据

    //保险策略传过来的险种个数
    private int targetInsCount;

    /**
     * Rebuilds the main and child premiums for each type in existType. Type 2 entries are skipped
     * here; their prices are stored under the parent's id in mapInsChildPrice. Entries are put,
     * not cleared, so a recompute overwrites the same keys.
     */
    public void computeInsPrice(){//计算商业险主险及附加险保费

        calcInsCount = 0;
        selectCommercialPrice = 0;

        List<InsStrategyDto> list = dto.getStrategys().get(strategyId);

        for (int i = 0;i<existType.size();i++) {
            InsTypeDto item = existType.get(i);

            if(i == existType.size() - 1){
            }

            // Fixed-price main coverage: its amount is discounted directly.
            if (item.getTypeId() == 0) {//type 0 表示固定保费的商业险
                calcInsCount++;
                mapInsPrice.put(item.getInsTypeId(), getUserDiscountPrice(item.getAmount()));//计算保费并以类型id为key存入
                InsTypeDto insTypeDto = mapChildInsTypeDto.get(item.getInsTypeId());
                if(insTypeDto != null){
                    // The child script gets the main type's raw amount, not the discounted one;
                    // only the child's own result is discounted.
                    String callFunction = ScriptRunner.callFunction(insTypeDto.getScriptExe(), insTypeDto.getScriptName(), new Object[]{item.getAmount()});
                    mapInsChildPrice.put(item.getInsTypeId(),getUserDiscountPrice(callFunction));
                }
            }

            // Floating-price main coverage. The script input is the condition value chosen for
            // this type in mapSelectPrice.
            if (item.getTypeId() == 1) {//type 1表示浮动计价 这边计算的是商业险
                String callFunc = ScriptRunner.callFunction(item.getScriptExe(), item.getScriptName(), new Object[]{mapSelectPrice.get(item.getInsTypeId())});
                mapInsPrice.put(item.getInsTypeId(), getUserDiscountPrice(callFunc));//计算保费并以类型id为key存入
                InsTypeDto insTypeDto = mapChildInsTypeDto.get(item.getInsTypeId());
                if(insTypeDto != null){
                    // The child script is fed the main script's undiscounted output callFunc.
                    String childFunc = ScriptRunner.callFunction(insTypeDto.getScriptExe(), insTypeDto.getScriptName(), new Object[]{callFunc});
                    mapInsChildPrice.put(item.getInsTypeId(),getUserDiscountPrice(childFunc));
                }
            }

        }

    }

    /**
     * Applies the user discount and the e-commerce rate to a price string. Null or unparsable
     * input counts as 0. For example, "1000" with rates 0.9 and 0.95 gives "855.0".
     */
    public String getUserDiscountPrice(String price){
        double parsedPrice = 0;
        try {
            parsedPrice = Double.parseDouble(price);
        }catch (Exception e){

        }
        return String.valueOf(parsedPrice * dto.getExtDto().getUserDiscount() * dto.getCompanyMallDto().getEcommerceRate());
    }


    Map<Integer,String> mapSelectPrice;//保存用户选择相关保费 key:类型id value:保费
    private Map<Integer,String> mapSelectDisplayPrice;

    /**
     * Opens the single-choice dialog for one floating type, preselecting its current value from
     * mapSelectPrice. SelectPriceCallback gets the previous value and the type id so it can update
     * the adapter after a choice.
     */
    public void initSelectPrice(int type) {

        InsTypeDto insTypeDto = mapInsType.get(type);
        List<SelectCondDto> select = insTypeDto.getSelect();
        String selectCond = mapSelectPrice.get(type);
        InsSingleSelectDialog selectDialog = new InsSingleSelectDialog();
        SelectPriceCallback priceCallback = new SelectPriceCallback(this,selectCond,type);
        selectDialog.setSelectDataAndCallBack(select,selectCond,priceCallback);
        selectDialog.setDialogTitle(insTypeDto.getInsTypeName());
        selectDialog.show(context);
    }

    private Map<Integer,Integer> mapInsChildId;//附加险id map key附加险的类型 value附加险的id

    Map<Integer,Boolean> mapBJMPSelect;//不计免赔列表 key:主险id value 选中状态

    /**
     * Lists, for the multi-select dialog, the parent of each type-2 entry in existType whose
     * parent is selected in mapCommercialSelect. Each item is checked as mapBJMPSelect records it.
     * NormalMultiSelectCallback receives the adapter to apply the result.
     */
    public void generateBJMPList() {
        List<InsMultiSelectDialog.BJMPSelectBean> listBjmpSelect = new ArrayList<>();

        for (InsTypeDto insTypeDto : existType) {
            if(insTypeDto.getTypeId() == 2){//附加险
                // Unboxed directly, so every type-2 entry needs a parent id in mapInsParentId.
                int parentInsId = mapInsParentId.get(insTypeDto.getInsTypeId());
                if(mapCommercialSelect.get(parentInsId) != null) {//商业险
                    if (mapCommercialSelect.get(parentInsId)) {
                        InsTypeDto parentInsTypeDto = mapInsType.get(parentInsId);//父险种
                        InsMultiSelectDialog.BJMPSelectBean selectBean = new InsMultiSelectDialog.BJMPSelectBean();
                        selectBean.setInsTypeId(parentInsId);
                        selectBean.setInsTypeName(parentInsTypeDto.getInsTypeName());
                        selectBean.setChecked(mapBJMPSelect.get(parentInsId));
                        listBjmpSelect.add(selectBean);
                    }
                }
            }

        }

        InsMultiSelectDialog multiSelectDialog = new InsMultiSelectDialog();
        NormalMultiSelectCallback multiSelectCallback = new NormalMultiSelectCallback(this);
        multiSelectDialog.setSelectDataAndCallBack(listBjmpSelect,multiSelectCallback);
        multiSelectDialog.show(context);
    }

    private View getInflateView(ViewGroup parent, int layoutId){
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View itemView = null;
        // ITEM and ITEM_SELECT share one layout and holder; initItemViewHolder tells them apart by
        // item.type. A view type not listed here yields a null holder.
        switch (viewType) {
            case AdapterItem.ITEM:
                itemView = getInflateView(parent,R.layout.item_insurance_plan);
                holder = new ItemViewHolder(itemView);
                break;
            case AdapterItem.ITEM_SELECT:
                itemView = getInflateView(parent,R.layout.item_insurance_plan);
                holder = new ItemViewHolder(itemView);
                break;
            case AdapterItem.EXTRA_INS:
                itemView = getInflateView(parent,R.layout.item_ins_ext);
                holder = new ExtraInsViewHolder(itemView);
                break;
            case AdapterItem.SECTION:
                itemView = getInflateView(parent,R.layout.section_insurance_plan);
                holder = new SectionViewHolder(itemView);
                break;
            case AdapterItem.SECTION_HAS_FOOT:
                itemView = getInflateView(parent,R.layout.section_has_foot_insurance_plan);
                holder = new SectionHasFootViewHolder(itemView);
                break;
            case AdapterItem.ITEM_CONFIRM:
                itemView = getInflateView(parent,R.layout.footer_select_insurance_layout);
                holder = new ConfirmViewHolder(itemView);
                break;
            case AdapterItem.ITEM_GAS:
                itemView = getInflateView(parent,R.layout.item_gas_layout);
                holder = new GasViewHolder(itemView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (h instanceof SectionHasFootViewHolder) {
            initSectionHasFootViewHolder((SectionHasFootViewHolder) h, (AdapterItem) getItem(position));
        } else if (h instanceof SectionViewHolder) {
            initSectionViewHolder((SectionViewHolder) h, (AdapterItem) getItem(position));
        } else if (h instanceof ItemViewHolder) {
            initItemViewHolder((ItemViewHolder) h, (AdapterItem) getItem(position));
        } else if (h instanceof ExtraInsViewHolder){
            initExtraInsViewHolder((ExtraInsViewHolder) h, (AdapterItem) getItem(position));
        } else if (h instanceof ConfirmViewHolder){
            initConfirmViewHolder((ConfirmViewHolder)h, (AdapterItem) getItem(position));
        } else if (h instanceof GasViewHolder){
            initGasViewHolder((GasViewHolder)h, (AdapterItem) getItem(position));
        }
    }

    /**
     * With gasPrice "150.0", the name shows 150 and the price shows -120, that is -(150 × 0.8)
     * truncated to an int.
     */
    private void initGasViewHolder(GasViewHolder holder, AdapterItem item) {
        int intGasPrice = (int) Double.parseDouble(gasPrice);
        holder.gasName.setText(context.getString(R.string.item_gas_name,String.format("%d",intGasPrice)));
        holder.gasPrice.setText(String.format("%d",(int)(-intGasPrice*0.8)));
        holder.gasSelect.setChecked(isUseGas);
        holder.gasSelect.setOnClickListener(new NormalUseGasClickListener(this));
    }

    /**
     * Binds the footer. It recomputes the gas price, the payable and struck-through prices and the
     * coupon groups, and leaves gasPrice, orderAmount, xkPriice, couponIdStr and couponPrice in
     * fields for fillPostBean.
     */
    public void initConfirmViewHolder(ConfirmViewHolder holder, AdapterItem item) {

        double calcSelectCommercialPrice = calcSelectCommercialPrice();
        int intSelectCommercialPrice =(int) calcSelectCommercialPrice;

        // This call passes the truncated int total, unlike createGasItem. A failing script gives
        // "0". When the total is 0, gasPrice keeps the value createGasItem left.
        if(calcSelectCommercialPrice>0){
            try {
                gasPrice = ScriptRunner.callFunction(companyEntity.getOilCardRules(), companyEntity.getOilCardName(), new Object[]{String.valueOf(intSelectCommercialPrice)});
                gasPrice = (Double.parseDouble(gasPrice)/100)+"";
            }catch (Exception e){
                gasPrice = "0";
            }
        }

        orderAmount = (int) calcSelectCommercialPrice;

        double orginPrice = calcSelectCommercialPrice / 100.0;

        int orginPriceInt = (int)orginPrice;

        // The division by ecommerceRate undoes the rate getUserDiscountPrice applied, and the sale
        // discount is used instead. With a total of 85500, rate 0.95, sale discount 0.9 and
        // mandatory "95000": 855 / 0.95 = 900, × 0.9 = 810, + 950 = 1760.
        xkPriice = ((orginPrice / dto.getCompanyMallDto().getEcommerceRate()) * dto.getCompanyMallDto().getSaleDiscount()) + Double.parseDouble(mandatoryPrice) / 100.0;

        // The same 0.8 share of the gas price that the gas row shows is taken off, so 1760 with
        // gas 150 becomes 1640.
        if(isUseGas) xkPriice = xkPriice - Double.parseDouble(gasPrice)*0.8;



        // orginPrice adds the mandatory price only when its section checkbox is selected, while
        // xkPriice above adds it in every case.
        if(isMandatorySectionCheckBoxSelected){
            orginPrice += Double.parseDouble(mandatoryPrice) / 100.0;
        }


        int xkPriceInt = (int)xkPriice;

        // Whole amounts print without decimals. Others are cut, not rounded, to two places:
        // 1760.456 → 176045 → "¥1760.45".
        if(xkPriceInt == xkPriice){
            holder.tvFinalPrice.setText(String.format("¥%d",xkPriceInt));
        }else {
            holder.tvFinalPrice.setText(String.format("¥%.2f",(float)((int)(xkPriice*100))/100));
        }

        if(orginPriceInt == orginPrice){
            holder.tvOrginPrice.setText(String.format("¥%d",orginPriceInt));
        }else {
            holder.tvOrginPrice.setText(String.format("¥%.2f",(float)((int)(orginPrice*100))/100));
        }

        holder.tvOrginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOrginPrice.getPaint().setAntiAlias(true);

        holder.btnConfirm.setText(btnConfirmStr);
        holder.btnConfirm.setOnClickListener(new NormalSubmitClickListener(this));


        //获得所以红包优惠信息

        List<CouponFunc.ListTypeEntity> listType = couponFunction.getListType();

        couponFunction.getListJs();

        // Lazily built; see the field. Keys are string ids to match the parsed tokens.
        if(mapCouponTypeEntity == null){
            mapCouponTypeEntity = new HashMap<>();
            for (CouponFunc.ListTypeEntity typeEntity : listType) {
                mapCouponTypeEntity.put(String.valueOf(typeEntity.getId()),typeEntity);
            }
        }

        preListTypeEntity.clear();
        buyListTypeEntity.clear();

        // The gift-type script gets the int commercial total, orderType and hbAmunt. Its result is
        // stored as is and sent as the coupon list.
        couponIdStr = ScriptRunner.callFunction(companyEntity.getGiftTypeRules(), companyEntity.getGiftTypeName(),
                        new Object[]{String.valueOf(intSelectCommercialPrice),orderType,hbAmunt});

        // The groups are rebuilt from scratch on every bind, so old coupon views must be removed
        // first.
        holder.llpreCouponContent.removeAllViews();

        if(!TextUtils.isEmpty(couponIdStr)){

            String[] couponIdStrs;
            // Groups are separated by ";". A string without one is treated as a single group.
            if(couponIdStr.contains(";")){
                couponIdStrs = couponIdStr.split(";");
            }else {
                couponIdStrs = new String[]{couponIdStr};
            }

            for (int i = 0; i<couponIdStrs.length;i++) {
                String group = couponIdStrs[i];
                // The two work lists are reused for each group and cleared before it.
                preIds.clear();
                preListTypeEntity.clear();

                // A group reads "titleKeys。ids", each side comma-separated. A group without "。"
                // adds nothing.
                if(group.contains("。")){
                    String[] strs = group.split("。");
                    String titleKey  = strs[0];
                    String idKey = strs[1];

                    String[] titleKeys = titleKey.split(",");
                    String[] strIds = idKey.split(",");
                    for (String str : titleKeys) {
                        // Title keys are looked up in couponFunction's title map. The setTitle
                        // call below reads the first two, so a group needs at least two title
                        // keys.
                        String title = couponFunction.getTitles().get(str);
                        preIds.add(title);
                    }

                    for (String strId : strIds) {
                        if(mapCouponTypeEntity.containsKey(strId)){
                            CouponFunc.ListTypeEntity typeEntity = mapCouponTypeEntity.get(strId);
                            preListTypeEntity.add(typeEntity);
                        }
                    }

                    CouponLinearLayout couponLinearLayout = new CouponLinearLayout(context);
                    couponLinearLayout.setTitle(preIds.get(0), preIds.get(1));

                    // Every group after the first gets a 10dp top margin.
                    if(holder.llpreCouponContent.getChildCount()>0){
                        LinearLayout.LayoutParams layoutParam = couponLinearLayout.getLayoutParam();
                        layoutParam.topMargin = DensityUtil.dip2px(context,10);
                        couponLinearLayout.setLayoutParams(layoutParam);
                    }

                    for (int j = 0;j<preListTypeEntity.size();j++) {

                        CouponFunc.ListTypeEntity typeEntity = preListTypeEntity.get(j);
                        ItemLinearLayout itemLinearLayout = new ItemLinearLayout(context);
                        // The icon and title depend on the entity id. Entities skipped with
                        // continue add no row.
                        if(typeEntity.getId() == 8001||typeEntity.getId() == 8002){
                            itemLinearLayout.setIcon(R.mipmap.ic_select_ins_coupon);
                            itemLinearLayout.setTitle(typeEntity.getTitle());
                        }else if(typeEntity.getId() == 8003){
                            // The 8003 entry is dropped when the gas card is in use or the gas
                            // price truncates to 0 or less. Otherwise its title template is filled
                            // with the int gas price.
                            if(isUseGas){
                                continue;
                            }else {
                                int intGasPrice = (int) Double.parseDouble(gasPrice);
                                if(intGasPrice <=0){
                                    continue;
                                }
                                itemLinearLayout.setIcon(R.mipmap.ic_item_gas_coupon);
                                itemLinearLayout.setTitle(String.format(typeEntity.getTitle(),intGasPrice+""));
                            }
                        }else if(typeEntity.getId() == 8004||typeEntity.getId() == 8005){
                            itemLinearLayout.setIcon(R.mipmap.ic_item_ins_hongbao);
                            itemLinearLayout.setTitle(typeEntity.getTitle());
                        }else if(typeEntity.getId() == 8006){
                            // The gift-card script gives a price divided by 100, like the gas
                            // price. It also updates couponPrice for the order, and entries that
                            // truncate to 0 or less are dropped.
                            couponPrice = ScriptRunner.callFunction(companyEntity.getGiftCardRules(), companyEntity.getGiftCardName(),
                                    new Object[]{String.valueOf(intSelectCommercialPrice),hbAmunt});
                            couponPrice = (Double.parseDouble(couponPrice)/100)+"";
                            int intCouponPrice = (int) Double.parseDouble(couponPrice);
                            if(intCouponPrice <=0) continue;
                            itemLinearLayout.setIcon(R.mipmap.ic_item_ins_hongbao);
                            itemLinearLayout.setTitle(String.format(typeEntity.getTitle(),intCouponPrice));
                        }else {
                            itemLinearLayout.setTitle(typeEntity.getTitle());
                        }
                        // Type 1 shows the remark as zoom text; type 2 shows the gift item list;
                        // any other type hides both the zoom area and the peck view.
                        if(typeEntity.getType() == 1){
                            itemLinearLayout.setTipZoomText(typeEntity.getRemark());
                            itemLinearLayout.setPeckVibile(View.GONE);
                        }else if(typeEntity.getType() == 2){
                            itemLinearLayout.setZoomVibile(View.VISIBLE);
                            if(typeEntity.getGiftItem()!=null){
                                List<String> items = typeEntity.getGiftItem().getItems();
                                String itemsDesc = typeEntity.getGiftItem().getItemsDesc();
                                if(TextUtils.isEmpty(itemsDesc)){
                                    itemLinearLayout.setTipVibile(View.GONE);
                                }else {
                                    itemLinearLayout.setTipText(itemsDesc);
                                }

                                if(typeEntity.getId() == 8006){
                                    // Copied so that removing the first entry, shown as oil text,
                                    // leaves the entity's own item list untouched.
                                    List<String> listOil = new ArrayList<>();
                                    listOil.addAll(items);
                                    itemLinearLayout.setOilVibile(View.VISIBLE);
                                    itemLinearLayout.setOilText(listOil.get(0));
                                    listOil.remove(0);
                                    itemLinearLayout.setData(listOil);
                                }else {
                                    itemLinearLayout.setOilVibile(View.GONE);
                                    itemLinearLayout.setData(items);
                                }

                                if(typeEntity.isShow()){
                                    itemLinearLayout.setPeckVibile(View.VISIBLE);
                                }else {
                                    itemLinearLayout.setPeckVibile(View.GONE);
                                }


                            }
                        }else {
                            itemLinearLayout.setLinZoom(View.GONE);
                            itemLinearLayout.setPeckVibile(View.GONE);
                        }

                        itemLinearLayout.setOnZoomClickListener(new NormalZoomClickListener(this,typeEntity));


                        // The first row added to a group hides its divider; later rows show one.
                        if(couponLinearLayout.getChildCounts()==0){
                            itemLinearLayout.setLineVibile(View.GONE);
                        }else {
                            itemLinearLayout.setLineVibile(View.VISIBLE);
                        }
                        couponLinearLayout.addItemView(itemLinearLayout);
                    }

                    // A group whose entries were all skipped is not shown.
                    if(couponLinearLayout.getChildCounts()>0){
                        holder.llpreCouponContent.addView(couponLinearLayout);
                    }
                }
            }

        }
    }

    /**
     * Sends the built param as an edit of an existing order. SelectInsuranceActivity.orderId must
     * parse as an int, and param must already carry an order, as generateSubmitOrderParam ensures.
     * The loading dialog is shown before the request, and NormalOrderDetailCallback gets the
     * context.
     */
    final void modfiyOrder(SubmitOrderParam param) {

        param.getOrder().setOrderId(Integer.parseInt(SelectInsuranceActivity.orderId));
        LoadingDialog.show(context);
        XKApplication.getRestClient().getOrderService().modifyOrder(param, new NormalOrderDetailCallback(this,context));
    }

    /**
     * Shows how many entries mapBJMPSelect counts as selected, using the count given at init, and
     * wires the description and modify listeners.
     */
    public void initExtraInsViewHolder(ExtraInsViewHolder holder, AdapterItem item) {
        holder.tvBjmpSelectStatus.setText("已选"+selectBjmpCount+"项");
        holder.tvInsTip.setOnClickListener(new NormalDescribeClickListener(this));

        holder.tvModify.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.tvModify.getPaint().setAntiAlias(true);
        holder.tvModify.setOnClickListener(new NormalBjmpClickListener(this));
    }

    /**
     * ITEM rows hide the condition selector. ITEM_SELECT rows show the name of the SelectCondDto
     * whose value equals the stored choice. If none matches, the text is left as it was.
     */
    public void initItemViewHolder(ItemViewHolder holder, AdapterItem item) {
        if (item.type == AdapterItem.ITEM) {
            holder.rlSelectReparation.setVisibility(View.GONE);
        } else if (item.type == AdapterItem.ITEM_SELECT) {
            InsTypeDto insTypeDto = mapInsType.get(item.insTypeId);
            List<SelectCondDto> select = insTypeDto.getSelect();
            for (SelectCondDto selectCondDto : select) {
                String value = selectCondDto.getValue();
                if(value.equals(mapSelectPrice.get(item.insTypeId))){
                    holder.selectValue.setText(selectCondDto.getName());
                    break;
                }
            }
            holder.rlSelectReparation.setVisibility(View.VISIBLE);
            holder.rlSelectReparation.setOnClickListener(new NormalInitSelectPriceClickListener(this,item));
        }
        holder.insName.setText(item.name);
        holder.insTip.setText("什么是" + item.name+"?");
        holder.insTip.setOnClickListener(new InsDescribeClickListener(this,item));
        String insPrice = mapInsPrice.get(item.insTypeId);
        if (!TextUtils.isEmpty(insPrice)) {
            // The main price is truncated, and the child price is added only when mapBJMPSelect
            // marks the type true; an empty child price counts as 0.
            int value = (int) (0 + Double.parseDouble(insPrice));
            if(mapBJMPSelect.get(item.insTypeId)!=null){
                if(mapBJMPSelect.get(item.insTypeId)){
                    String childPrice = mapInsChildPrice.get(item.insTypeId);
                    if(TextUtils.isEmpty(childPrice)){
                        childPrice = "0";
                    }
                    value = (int) (value + Double.parseDouble(childPrice));
                }
            }
            // Integer division by 100: 85500 + 12825.0 gives 98325, shown as "983".
            holder.insPrice.setText(String.valueOf(value / 100));
        }
    }


    /**
     * The modify link is hidden but still gets its listener. The price shown is the selected
     * commercial total divided by 100 and truncated.
     */
    public void initSectionViewHolder(SectionViewHolder holder, AdapterItem item) {
        holder.expireData.setText(getCommercialDisplayExpireData());
        holder.tvModExpireData.setVisibility(View.GONE);
        holder.tvModExpireData.setOnClickListener(new NormalExpireDateClickListener(this));
        Set<Map.Entry<Integer, Boolean>> entrySet = mapCommercialSelect.entrySet();
        for (Map.Entry<Integer, Boolean> entry : entrySet) {
            // This loop can only set the flag to true; it is never cleared here.
            if(entry.getValue()){
                isCommercialSectionCheckBoxSelected = true;
                break;
            }
        }
        holder.insPrice.setText(String.valueOf((int)calcSelectCommercialPrice()/100));

    }

    public void initSectionHasFootViewHolder(SectionHasFootViewHolder holder, AdapterItem item) {
        holder.insName.setText(item.name);
        // mandatoryPrice must be an integer string: "95000" shows "950".
        holder.insPrice.setText(String.valueOf(Integer.parseInt(item.mandatoryPrice)/100));
        holder.expireData.setText(getMandatoryDisplayExpireData());
    }


    /**
     * Use this instead of plain notifyDataSetChanged when prices or selections change, so that the
     * gas row and confirmItemPostion are updated first.
     */
    public void notifyMyDataSetChanged() {
        createGasItem();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own type is the view type, which matches the constants onCreateViewHolder
        // switches on.
        return ((AdapterItem) getItem(position)).type;
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    /**
     * Depends on the fields the footer bind leaves, and on intCommercialTrialPrice from the last
     * calcSelectCommercialPrice, so call it after the confirm row has been bound.
     */
    public SubmitOrderParam generateSubmitOrderParam() {
        SubmitOrderParam param = new SubmitOrderParam();

        fillPostBean(param);
        return param;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder{
        public TextView insPrice;
        public TextView expireData;
        public TextView tvModExpireData;
        public SectionViewHolder(View itemView) {
            super(itemView);
            insPrice = (TextView) itemView.findViewById(R.id.tv_insurance_price);
            expireData = (TextView) itemView.findViewById(R.id.tv_ins_expire_data);
            tvModExpireData = (TextView) itemView.findViewById(R.id.tv_mod_expire_data);
        }
    }
    public  class SectionHasFootViewHolder extends RecyclerView.ViewHolder{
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
     * Shared by ITEM and ITEM_SELECT rows; rlSelectReparation is visible only for the latter.
     */
    public  class  ItemViewHolder extends RecyclerView.ViewHolder{
        public TextView insName;
        public TextView insTip;
        public TextView insPrice;
        public RelativeLayout rlSelectReparation;
        public TextView selectValue;
        public TextView expireData;
        public TextView tvModExpireData;
        public ItemViewHolder(View itemView) {
            super(itemView);
            insName = (TextView) itemView.findViewById(R.id.tv_ins_name);
            insTip  = (TextView) itemView.findViewById(R.id.tv_ins_tip);
            selectValue = (TextView) itemView.findViewById(R.id.tv_select_value);
            insPrice = (TextView) itemView.findViewById(R.id.tv_ins_price);
            expireData = (TextView) itemView.findViewById(R.id.tv_ins_expire_data);
            tvModExpireData = (TextView) itemView.findViewById(R.id.tv_mod_expire_data);
            rlSelectReparation = (RelativeLayout) itemView.findViewById(R.id.rl_select_reparation);


        }
    }

    public class ExtraInsViewHolder extends RecyclerView.ViewHolder{

        public TextView tvBjmpSelectStatus;
        public TextView tvInsTip;
        public TextView tvModify;
        public ExtraInsViewHolder(View itemView) {
            super(itemView);
            tvBjmpSelectStatus = (TextView) itemView.findViewById(R.id.tv_add_select_status);
            tvInsTip = (TextView) itemView.findViewById(R.id.tv_ins_tip);
            tvModify = (TextView) itemView.findViewById(R.id.tv_modify);
        }
    }

    /**
     * Only the price texts, the button and the coupon container are looked up here.
     */
    public class ConfirmViewHolder extends RecyclerView.ViewHolder {

        public TextView tvFinalPrice;
        public TextView tvOrginPrice;
        public Button btnConfirm;

        public LinearLayout llbuyCouponGroup;
        public LinearLayout llbuyCouponContent;
        public LinearLayout llpreCouponGroup;
        public LinearLayout llpreCouponContent;
        public ConfirmViewHolder(View itemView) {
            super(itemView);
            tvFinalPrice = (TextView) itemView.findViewById(R.id.tv_final_price);
            tvOrginPrice = (TextView) itemView.findViewById(R.id.tv_orgin_price);
            btnConfirm = (Button) itemView.findViewById(R.id.btn_confirm);

            llpreCouponContent = (LinearLayout) itemView.findViewById(R.id.ll_coupon_group);

        }
    }

    public class GasViewHolder extends RecyclerView.ViewHolder{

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

    /**
     * Copies the fields set at footer bind time into the order part, adds the policy dates and
     * vehicle data, then fills the item list.
     */
    private void fillPostBean(SubmitOrderParam param) {
        OrderParam order = new OrderParam();
        order.setUserId(UserManager.getInstance().getUserId());//用户Id
        order.setUserCarId(carId);//车辆id
        order.setOrderType(orderType);//是预购还是购买 0购买 1预购
        order.setInsStrategyId(Integer.parseInt(strategyId));//保险策略id
        order.setMandatoryTrialPrice(dto.getExtDto().getMandatoryPrice());//交强险默认
        order.setVehicletaxTrialPrice(dto.getExtDto().getTaxPrice());//车船税
        order.setCommercialTrialPrice(intCommercialTrialPrice);//商业险计算后价格
        order.setEcommerceRate(dto.getCompanyMallDto().getEcommerceRate());//电商折扣
        order.setFakePreciseRate(dto.getExtDto().getUserDiscount());//假精准价格最终折扣
        order.setDiscountRate(dto.getCompanyMallDto().getSaleDiscount());//商铺设置最终折扣
        // The payable amount is scaled by 100 and truncated: 1760.45 becomes 176045.
        order.setOrderAmount((int)(xkPriice * 100));//支付价格
        order.setInsType(0);//提交套餐类型
        order.setCouponList(couponIdStr);//优惠券列表

        // The commercial total plus the truncated mandatory price, in the same hundredth units:
        // 98325 + 95000 = 193325.
        order.setPolicyAmount((intCommercialTrialPrice+(int)Double.parseDouble(mandatoryPrice)));//总价
        order.setIsUseGas(isUseGas);//是否使用加油卡
        if(isUseGas){
            order.setGasIsDiscount(1);//加油卡优惠状态 0 未使用 1 减20%
        }else {
            order.setGasIsDiscount(0);
        }
        order.setGasPrice(gasPrice);//加油卡价钱
        order.setCouponPrice(couponPrice);//优惠价钱

        order.setXkPrice(xkPriice);

        param.setOrder(order);

        PolicyParam policyParam = new PolicyParam();
        policyParam.setInsCompanyCityId(dto.getCompanyMallDto().getCompanyCityId());//保险公司id
        // The stored dates are in seconds, as the ×1000 in setExpireData shows. A date at or
        // before now is replaced by the current second, so the effect date is never in the past.
        long mandatoryDate = UserManager.getInstance().getMandatoryDate(carId);
        long curTimeStamp = System.currentTimeMillis()/1000;
        if(mandatoryDate <= curTimeStamp) mandatoryDate = curTimeStamp;

        policyParam.setMandatoryEffectDate(mandatoryDate);//交强险生效时间

        long commercialDate = UserManager.getInstance().getCommercialDate(carId);
        if(commercialDate <= curTimeStamp) commercialDate = curTimeStamp;
        policyParam.setCommercialEffectDate(commercialDate);//商业险生效时间

        policyParam.setBuyPrice(dto.getVehicleLicense().getBuyPrice());//购买价格
        policyParam.setEmission(dto.getVehicleLicense().getEmission());//排量
        policyParam.setVehicleSeats(dto.getVehicleLicense().getVehicleSeats());//座位数
        param.setPolicy(policyParam);


        //保险列表
        List<PolicyItemParam> listPolicyItemParam = new ArrayList<>();
        fillPolicyItemParams(listPolicyItemParam);
        param.setPolicyItems(listPolicyItemParam);
    }

    /**
     * Lists the types of dto that appear in the strategy, in dto order, as flat items. Prices come
     * from the maps computeInsPrice filled, truncated to int strings. A type-2 item is sent only
     * when its parent is marked true in mapBJMPSelect, with its price read under the parent id.
     */
    public void fillPolicyItemParams(List<PolicyItemParam> listPolicyItemParam) {
        listPolicyItemParam.clear();

        List<InsStrategyDto>listInsStrategyDto = dto.getStrategys().get(strategyId);

        for (InsTypeDto insTypeDto : dto.getTypes()) {
            boolean hasExistEntity = false;

            int insTypeId = insTypeDto.getInsTypeId();

            for (InsStrategyDto insStrategyDto :listInsStrategyDto ) {
                if(insTypeId == insStrategyDto.getInsTypeId()){
                    hasExistEntity = true;
                    break;
                }
            }

            if(hasExistEntity){
                PolicyItemParam paramItem = new PolicyItemParam();
                paramItem.setInsTypeId(insTypeId);
                paramItem.setTypeId(insTypeDto.getTypeId());
                if(insTypeDto.getTypeId() == 0){//0为商业险主险
                    paramItem.setTrialAmount(converDoubleStrToIntStr(mapInsPrice.get(insTypeId)));
                }else if (insTypeDto.getTypeId() == 1){//1为浮动主险

                    paramItem.setTrialAmount(converDoubleStrToIntStr(mapInsPrice.get(insTypeId)));
                    // There is no break, so if several conditions share the value, the last match
                    // sets the name.
                    for (SelectCondDto selectCondDto : insTypeDto.getSelect()) {
                        if(selectCondDto.getValue().equals(mapSelectPrice.get(insTypeId))){
                            paramItem.setCondSelectName(selectCondDto.getName());
                        }
                    }

                    paramItem.setCondSelectValue(mapSelectPrice.get(insTypeId));

                }else if (insTypeDto.getTypeId() == 2){//2为附加险
                    int parentInsTypeId = mapInsParentId.get(insTypeId);//获得父id
                    //未选不计免赔的附加险不提交
                    if(mapBJMPSelect.get(parentInsTypeId) == null || !mapBJMPSelect.get(parentInsTypeId)) continue;
                    paramItem.setTrialAmount(converDoubleStrToIntStr(mapInsChildPrice.get(parentInsTypeId)));
                    paramItem.setParentId(parentInsTypeId);

                }
                paramItem.setInsName(insTypeDto.getInsTypeName());

                listPolicyItemParam.add(paramItem);
            }

        }
    }

    //去掉保费的小数部分
    public String converDoubleStrToIntStr(String priceStr){
        // Truncates toward zero: "855.9" → "855", "-3.7" → "-3". Null or empty gives "0".
        if(TextUtils.isEmpty(priceStr)){
            priceStr = "0";
        } else{
            priceStr = String.valueOf((int)Double.parseDouble(priceStr));
        }
        return priceStr;
    }


    /**
     * Builds the same strategy items as fillPolicyItemParams, but nests each selected child under
     * its parent instead of listing type-2 entries on their own.
     */
    public List<PostCompanyBean.PolicyItemsEntity> getPolicyItemParams() {
        List<PostCompanyBean.PolicyItemsEntity> listPolicyItemParam = new ArrayList<>();
        listPolicyItemParam.clear();

        List<InsStrategyDto>listInsStrategyDto = dto.getStrategys().get(strategyId);

        for (InsTypeDto insTypeDto : dto.getTypes()) {
            boolean hasExistEntity = false;

            int insTypeId = insTypeDto.getInsTypeId();

            for (InsStrategyDto insStrategyDto :listInsStrategyDto ) {
                if(insTypeId == insStrategyDto.getInsTypeId()){
                    hasExistEntity = true;
                    break;
                }
            }

            if(hasExistEntity){
                PostCompanyBean.PolicyItemsEntity paramItem = new PostCompanyBean.PolicyItemsEntity();
                paramItem.setInsTypeId(insTypeId);
                paramItem.setTypeId(insTypeDto.getTypeId());
                if(insTypeDto.getTypeId() == 0){//0为商业险主险
                    paramItem.setTrialAmount(converDoubleStrToIntStr(mapInsPrice.get(insTypeId)));
                }else if (insTypeDto.getTypeId() == 1){//1为浮动主险
                    paramItem.setTrialAmount(converDoubleStrToIntStr(mapInsPrice.get(insTypeId)));
                    for (SelectCondDto selectCondDto : insTypeDto.getSelect()) {
                        if(selectCondDto.getValue().equals(mapSelectPrice.get(insTypeId))){
                            paramItem.setCondSelectName(selectCondDto.getName());
                        }
                    }
                    paramItem.setCondSelectValue(mapSelectPrice.get(insTypeId));
                }
                // Type-2 entries add no item of their own; a main type carries its child only when
                // mapChildInsTypeDto has one and mapBJMPSelect marks it true.
                if(insTypeDto.getTypeId() != 2){
                    InsTypeDto childInsTypeDto = mapChildInsTypeDto.get(insTypeDto.getInsTypeId());
                    Boolean hasSelectChild = mapBJMPSelect.get(insTypeDto.getInsTypeId());
                    if(childInsTypeDto != null&&hasSelectChild!=null&&hasSelectChild){
                        PostCompanyBean.PolicyItemsEntity childParamItem = new PostCompanyBean.PolicyItemsEntity();
                        childParamItem.setInsTypeId(childInsTypeDto.getInsTypeId());
                        childParamItem.setTypeId(childInsTypeDto.getTypeId());
                        childParamItem.setTrialAmount(converDoubleStrToIntStr(mapInsChildPrice.get(insTypeDto.getInsTypeId())));
                        paramItem.setPolicyItemParam(childParamItem);
                    }
                    listPolicyItemParam.add(paramItem);
                }
            }
        }
        return listPolicyItemParam;
    }

    /**
     * Refreshes the button label and orderType. It does not recompute prices or the gas row.
     */
    public void updateExpireData() {
        setExpireData();
        notifyDataSetChanged();
    }

    /**
     * Chooses the button label and orderType from the mandatory expiry date, the city's buy-ahead
     * days, whether the city is open and whether the screen was opened from the list.
     */
    public void setExpireData() {

        long oneDayMs = 24*60*60*1000;
        // oneDayMs is a long, so the product is computed in long.
        long buyAheadMs = CarCityHelper.getBuyExpireDays(carId) * oneDayMs;
        // With expiry 40 days away and 30 buy-ahead days, interval is about 10 days, so the result
        // is orderType 1. With expiry 20 days away, interval is negative and the result is 0.
        long interval = UserManager.getInstance().getMandatoryDate(carId)*1000 - System.currentTimeMillis() - buyAheadMs;

        if(interval >= oneDayMs){
            btnConfirmStr = "预购";
            orderType = 1;
        }else {
            btnConfirmStr = "购买";
            orderType = 0;
        }

        // Later checks override earlier ones. A closed city forces a preorder, and modify mode
        // then sets the label and takes orderType from isPrepad.
        if(!CarCityHelper.isCityOpen(carId)){
            btnConfirmStr = "预购";
            orderType = 1;
        }

        if(SelectInsuranceActivity.fromList){
           btnConfirmStr = "确认修改";
           if(!SelectInsuranceActivity.isPrepad){
               orderType = 0;
           }else {
               orderType = 1;
           }
        }
    }

    private String getMandatoryDisplayExpireData() {
        // %tF formats the millisecond timestamp as year-month-day; the stored date is in seconds,
        // hence ×1000.
        return "到期时间:" + String.format("%tF", UserManager.getInstance().getMandatoryDate(carId)*1000);
    }

    private String getCommercialDisplayExpireData() {
        return "到期时间:" + String.format("%tF", UserManager.getInstance().getCommercialDate(carId)*1000);
    }

    /**
     * Sums the premiums of the main types marked selected, plus each one's child premium when
     * mapBJMPSelect is true. With A at 85500.0 selected, its child at 12825.0, and B at 30000
     * unselected, the total is 98325.0.
     */
    public double calcSelectCommercialPrice(){
        double totalPrice = 0;

        Set<Map.Entry<Integer, String>> entries = mapInsPrice.entrySet();
        for (Map.Entry<Integer, String> entry : entries) {
            Integer key = entry.getKey();
            // Unboxed, so a price key missing from mapCommercialSelect throws here.
            if(mapCommercialSelect.get(key)){
                totalPrice += Double.parseDouble(entry.getValue());
                if(mapBJMPSelect.get(key) != null){
                    if(mapBJMPSelect.get(key)){//附加险
                        String childPrice = mapInsChildPrice.get(key);
                        if(TextUtils.isEmpty(childPrice)){
                            childPrice= "0";
                            // A selected child with no computed price counts as 0, and a toast is
                            // shown.
                            ToastUtil.show("数据异常");
                        }
                        totalPrice += Double.parseDouble(childPrice);
                    }
                }
            }
        }

        // Stored truncated on every call, so the last caller's total is what fillPostBean sends.
        intCommercialTrialPrice = (int)totalPrice;

        return totalPrice;
    }
}
