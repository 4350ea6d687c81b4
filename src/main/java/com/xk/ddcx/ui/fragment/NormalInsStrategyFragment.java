/*
 * Builds the coverage rows for one insurer and one strategy type and hands them, together with the
 * lookup maps that describe them, to NormalInsStrategyAdapter. All inputs travel in the fragment
 * arguments. newInstance stores them; onViewCreated reads the gas flag and amount and calls
 * setupRecyclerView; updateData overwrites the arguments and builds again. Each build runs
 * clearData and then buildAdapterItems, because buildAdapterItems only adds to the shared
 * collections. getPolicyItemParams passes on the adapter's policy items, or null before any
 * adapter exists.
 */
package com.xk.ddcx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DisplayUtils;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.NormalInsStrategyAdapter;
import com.xk.ddcx.adapter.NormalInsStrategyAdapter.AdapterItem;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.rest.model.InsStrategyDto;
import com.xk.ddcx.rest.model.InsTypeDto;
import com.xk.ddcx.rest.model.PostCompanyBean;
import com.xk.ddcx.rest.model.SelectCondDto;
import com.xk.ddcx.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@XKLayout(R.layout.fragment_ins_strategy_layout)
public class NormalInsStrategyFragment extends BaseFragment {
    @XKView(R.id.recyclerView)
    private RecyclerView recyclerView;
    
    private NormalInsStrategyAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Rows in display order, each tagged with a kind code. Kind 3 is the mandatory-plus-tax line,
     * 2 the commercial heading, and 0 or 1 a selected type whose typeId is 0 or 1. Kind 4 is added
     * when a selected typeId 2 type exists, and kind 5 always comes last.
     */
    private List<AdapterItem> adapterItems = new ArrayList<AdapterItem>();
    /**
     * Each typeId 2 type, keyed by its parent's id. insTypeIdByParentId holds the same pairing as
     * ids, and parentIdByInsTypeId holds the reverse; parentIdByInsTypeId also maps each selected
     * typeId 0 or 1 type to itself.
     */
    private Map<Integer, InsTypeDto> insTypeDtoByParentId = new HashMap<Integer, InsTypeDto>();
    private Map<Integer, InsTypeDto> insTypeDtoById = new HashMap<Integer, InsTypeDto>();
    /**
     * The current option value per conditional type. It starts as the first option and is replaced
     * by the strategy's default value when that value is one of the options.
     */
    private Map<Integer, String> selectValues = new HashMap<Integer, String>();
    private Map<Integer,String> selectNames = new HashMap<Integer, String>();
    
    private Map<Integer, Integer> parentIdByInsTypeId = new HashMap<Integer, Integer>();
    private Map<Integer,Integer> insTypeIdByParentId = new HashMap<Integer, Integer>();
    /**
     * True for every insTypeId in the chosen strategy and false for the other selected types.
     * parentCheckedStates becomes true for any parent whose subtype is in the strategy.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    private Map<Integer, Boolean> parentCheckedStates = new HashMap<Integer, Boolean>();
    
    /**
     * Mandatory price plus tax, in the same 分 unit as formatPriceTitle's inputs; for example,
     * 95000 + 42050 = 137050. It reaches the adapter as a string.
     */
    private int totalPrice;
    
    private Handler handler = new Handler();
    /**
     * Counts the strategy entries that are subtype ids. An entry listed twice counts twice.
     */
    private int checkedCount = 0;
    private InsCompanyDto company;
    private Boolean useGas = true;
    private double amount = 0;
    /**
     * 创建新实例
     * @param isUseGas 是否使用天然气
     */
    public static NormalInsStrategyFragment newInstance(String carId,String companyId,Boolean isUseGas, double amount, InsCompanyDto company,HashMap<Integer, InsTypeDto> insTypeDtoByParentId,String insStrategyType) {
        NormalInsStrategyFragment fragment = new NormalInsStrategyFragment();
        
        Bundle bundle = new Bundle();
        bundle.putSerializable("dto", company);
        bundle.putSerializable("companyid", companyId);
        bundle.putSerializable("map", insTypeDtoByParentId);
        bundle.putString("insStrategyType", insStrategyType);
        bundle.putString("carid", carId);
        bundle.putBoolean("isUseGas", isUseGas);
        bundle.putDouble("amout", amount);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    /**
     * 更新数据
     */
    
    public void updateData(String companyId,InsCompanyDto company,HashMap<Integer, InsTypeDto> map,Boolean isUseGas, double amout) {
    	// Requires the arguments from newInstance and an adapter, which exists only after
    	// onViewCreated has run. The car id and strategy type stay as first given.
    	Bundle arguments = getArguments();
    	arguments.putSerializable("companyid", companyId);
        arguments.putSerializable("dto", company);
        arguments.putSerializable("map", map);
        arguments.putBoolean("isUseGas", isUseGas);
        arguments.putDouble("amout", amout);
       	clearData();
        buildAdapterItems();
        String insStrategyType = getArguments().getString("insStrategyType");
        adapter.initNormalInsStrategyAdapter(
                getActivity(), 
                getArguments().getString("carid"),getArguments().getString("companyid"),
                adapterItems, handler, company, insTypeDtoByParentId, selectValues,
                parentIdByInsTypeId, checkedStates, 
                insTypeIdByParentId, parentCheckedStates, insTypeDtoById, 
                checkedCount, String.valueOf(totalPrice),insStrategyType,amout);
    }
    
    /**
     * Empties the collections shared with the adapter in place, so the same objects are passed
     * again on the next init.
     */
    private void clearData(){
    	adapterItems.clear();
    	insTypeDtoByParentId.clear();
    	selectValues.clear();
    	parentIdByInsTypeId.clear();
    	checkedStates.clear();
    	insTypeIdByParentId.clear();
    	parentCheckedStates.clear();
    	insTypeDtoById.clear();
    	checkedCount = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    
    /**
     * @param mandatoryPrice 分
     * @param taxPrice 分
     */
    public String formatPriceTitle(int mandatoryPrice , int taxPrice) {
        StringBuilder sb = new StringBuilder();
        // Integer division drops the last two digits: 95000 and 42050 give "交强险(950)+车船税(420)".
        sb.append("交强险(").append(mandatoryPrice/100).append(")+车船税(").append(taxPrice/100)
                .append(")");
        return sb.toString();
    }
    
    private void buildAdapterItems() {
    	 company = (InsCompanyDto)getArguments().getSerializable("dto");
    	 HashMap<Integer, InsTypeDto> map = (HashMap<Integer, InsTypeDto>)getArguments().getSerializable("map");
         totalPrice = company.getExtDto().getMandatoryPrice() + company.getExtDto().getTaxPrice();
        // 交强车船税
        AdapterItem item = new AdapterItem(
                3, 
                formatPriceTitle(company.getExtDto().getMandatoryPrice(),company.getExtDto().getTaxPrice()), 
                String.valueOf((totalPrice)));
        adapterItems.add(item);
        
        // 商业险
        item = new AdapterItem(2, "商业险");
        adapterItems.add(item);
        
        String insStrategyType = getArguments().getString("insStrategyType");
        // The strategy list is looked up by the strategy type key, and both loops below walk it,
        // so the company's strategies must contain that key.
        List<InsStrategyDto> insStrategyDtos = company.getStrategys().get(insStrategyType);
        boolean isHaveDeductible = false;
        // A type counts as selected when its insTypeId appears in the strategy. Only selected
        // types with typeId 0 or 1 get rows. typeId 2 types are only indexed under their parent,
        // and when selected they set isHaveDeductible.
        for (InsTypeDto insTypeDto : company.getTypes()) {
            boolean isSelected = false;
            for (InsStrategyDto dto : insStrategyDtos) {
                if (insTypeDto.getInsTypeId() == dto.getInsTypeId()) {
                    if (insTypeDto.getTypeId() == 2) {
                        // 保险类型为子类型
                        isHaveDeductible = true;
                    }
                    isSelected = true;
                    break;
                }
            }
            
            // Indexed whether selected or not, with each parent starting unchecked. A second
            // subtype with the same parent replaces the first in all three maps.
            if (insTypeDto.getTypeId() == 2) {
                insTypeDtoByParentId.put(insTypeDto.getParentId(), insTypeDto);
                parentIdByInsTypeId.put(insTypeDto.getInsTypeId(), insTypeDto.getParentId());
                insTypeIdByParentId.put(insTypeDto.getParentId(), insTypeDto.getInsTypeId());
                parentCheckedStates.put(insTypeDto.getParentId(), false);
            }
            
            if (isSelected == true) {
                // 设置默认未选中
                checkedStates.put(insTypeDto.getInsTypeId(), false);
                // 无条件
                if(insTypeDto.getTypeId()==0){
                	 item = new AdapterItem(0, insTypeDto.getInsTypeName());
                     item.insTypeId = insTypeDto.getInsTypeId();
                     adapterItems.add(item);
                     // A row's own id is mapped as its parent, so a parent lookup for any row id
                     // finds an entry.
                     parentIdByInsTypeId.put(insTypeDto.getInsTypeId(), insTypeDto.getInsTypeId());
                     insTypeDtoById.put(insTypeDto.getInsTypeId(), insTypeDto);
                // 有条件
                }else if(insTypeDto.getTypeId()==1){
                	item = new AdapterItem(1, insTypeDto.getInsTypeName());
                    item.insTypeId = insTypeDto.getInsTypeId();
                    adapterItems.add(item);
                    
                    // Only the first option preset is stored here; the second pass below may
                    // replace the value.
                    if (insTypeDto.getSelect().size() > 0) {
                        selectValues.put(insTypeDto.getInsTypeId(), insTypeDto.getSelect().get(0).getValue());
                        selectNames.put(insTypeDto.getInsTypeId(), insTypeDto.getSelect().get(0).getName());
                    }
                    parentIdByInsTypeId.put(insTypeDto.getInsTypeId(), insTypeDto.getInsTypeId());
                    insTypeDtoById.put(insTypeDto.getInsTypeId(), insTypeDto);
                }
                
               
            }
        }
        
        // Kind 4 is added only when a selected typeId 2 type was seen in the loop above.
        if (isHaveDeductible) { 
            item = new AdapterItem(4, "");
            adapterItems.add(item);
        }
        
        item = new AdapterItem(5, "");
        adapterItems.add(item);
        // A second pass over the strategy entries applies their default values and checked states
        // after all types are indexed.
        for (InsStrategyDto selectedInsStrategyDto : insStrategyDtos) {
            if (!TextUtils.isEmpty(selectedInsStrategyDto.getDefaultValue())) {
                // A default value is adopted only when it equals one of the type's option values;
                // otherwise the first option stays.
                List<SelectCondDto> selectConds = insTypeDtoById.get(selectedInsStrategyDto.getInsTypeId()).getSelect();
                if (selectConds != null && selectConds.size() > 0) {
                    for(SelectCondDto dto:selectConds){
                    	if(dto.getValue().equals(selectedInsStrategyDto.getDefaultValue())){
                    		selectValues.put(selectedInsStrategyDto.getInsTypeId(), selectedInsStrategyDto.getDefaultValue());
                    		break;
                    	}
                    }
                }
            }
            
            // 设置默认选中
            checkedStates.put(selectedInsStrategyDto.getInsTypeId(), true);
            // 有选中的子项目
            if(insTypeIdByParentId.containsValue(selectedInsStrategyDto.getInsTypeId())){
                // insTypeIdByParentId's values are subtype ids only, and the typeId 2 branch also
                // put each one in parentIdByInsTypeId, so this lookup finds the parent. For
                // example, strategy entry 7 with parent 3 marks parent 3 checked and raises
                // checkedCount by one.
                int parentId = parentIdByInsTypeId.get(selectedInsStrategyDto.getInsTypeId());
                parentCheckedStates.put(parentId, true);
                checkedCount++;
            }
        }
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the same keys that newInstance wrote, before the list is built.
        useGas = getArguments().getBoolean("isUseGas");
        amount = getArguments().getDouble("amout");
        setupRecyclerView();
    }
    
    private void setupRecyclerView() {
        // The adapter is created once per fragment instance; the layout manager and divider once
        // per view, which a fragment back from the back stack makes anew.
        if (adapter == null) {
            adapter = new NormalInsStrategyAdapter();
        }
        if (recyclerView.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(getActivity());
            
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(false);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST, DisplayUtils.dip2px(getActivity(), 0.6f), Color.parseColor("#E4E4E4")));
        }
        // 构造数据, from empty collections: a recreated view must not append the rows again
        clearData();
        buildAdapterItems();
        String insStrategyType = getArguments().getString("insStrategyType");
        // The adapter gets the same collection objects that were just rebuilt, plus the total
        // price as a string and this fragment's handler.
        adapter.initNormalInsStrategyAdapter(
                getActivity(), 
                getArguments().getString("carid"),getArguments().getString("companyid"),
                adapterItems, handler, company, insTypeDtoByParentId, selectValues,
                parentIdByInsTypeId, checkedStates, 
                insTypeIdByParentId, parentCheckedStates, insTypeDtoById, 
                checkedCount, String.valueOf(totalPrice),insStrategyType,amount);
        // Set again on each view creation, because a recreated RecyclerView has no adapter.
        recyclerView.setAdapter(adapter);
    }
    
    public String getInsStrategyType() {
    	// Null if the fragment was created without newInstance's arguments.
    	return getArguments().getString("insStrategyType");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
    }

    @Override
    public String getTitle() {
        return null;
    }
    
    public List<PostCompanyBean.PolicyItemsEntity> getPolicyItemParams() {
        // Null until setupRecyclerView has created the adapter.
        if (adapter != null) return adapter.getPolicyItemParams();
        else return null;
    }
    
    
}
