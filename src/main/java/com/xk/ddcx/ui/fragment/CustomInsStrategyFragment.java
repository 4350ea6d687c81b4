/*
 * Builds the list for an insurance-plan picker from a company object passed in the fragment
 * arguments, then hands that list and a set of lookup maps to CustomInsStrategyAdapter.
 * loadInsuranceData fills the rows and maps in a fixed order. It adds a price row and a header,
 * then one row for each top-level type, then checks the types named by the strategies from
 * setStrategies or, failing those, the company's defaults. clearData must run before each load
 * because the list and maps are reused instance fields. reload first saves the current checked
 * types with buildSelectedStrategies, so the rebuilt list keeps the user's choices.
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
import com.chediandian.core.util.DensityUtil;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.CustomInsStrategyAdapter;
import com.xk.ddcx.adapter.CustomInsStrategyAdapter.AdapterItem;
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
public class CustomInsStrategyFragment extends BaseFragment {
    private final Handler handler = new Handler();

    private CustomInsStrategyAdapter adapter;

    @XKView(R.id.recyclerView)
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;

    private List<AdapterItem> items = new ArrayList<AdapterItem>();
    /**
     * Child types (typeId 2), keyed by their parent's insTypeId. A parent therefore holds at most
     * one child here, and a later child with the same parent replaces the earlier one.
     */
    private Map<Integer, InsTypeDto> childTypes = new HashMap<Integer, InsTypeDto>();
    private Map<Integer, InsTypeDto> typesById = new HashMap<Integer, InsTypeDto>();
    private Map<Integer, String> selectedValues = new HashMap<Integer, String>();
    private Map<Integer, String> selectedNames = new HashMap<Integer, String>();
    /**
     * Maps each insTypeId to the id of its parent row. Top-level types map to themselves and child
     * types map to getParentId().
     */
    private Map<Integer, Integer> parentIdMap = new HashMap<Integer, Integer>();
    /**
     * Maps a parent insTypeId to its child's insTypeId. loadInsuranceData searches its values to
     * tell whether a preselected strategy is a child.
     */
    private Map<Integer, Integer> childIdMap = new HashMap<Integer, Integer>();
    private Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
    /**
     * Keyed by parent insTypeId; the value becomes true once that parent's child is among the
     * preselected strategies.
     */
    private Map<Integer, Boolean> parentCheckedMap = new HashMap<Integer, Boolean>();
    /**
     * Counts the preselected strategies that are child types. It is passed to the adapter by
     * value, so later changes here do not reach the adapter.
     */
    private int checkedChildCount = 0;

    private Boolean useGas = true;
    private InsCompanyDto company;
    private int totalPrice;
    private double amount =  0;
    private Boolean containsMandatory = true;


    private List<InsStrategyDto> strategies = new ArrayList<InsStrategyDto>();
    /**
     * Set when setStrategies gets an empty list, and never reset. While it is true,
     * loadInsuranceData loops over that list and checks nothing, instead of falling back to the
     * company defaults.
     */
    private boolean emptyStrategy;

    /**
     * Must be called before the view is created to affect the first load.
     */
    public void setStrategies(List<InsStrategyDto> strategies) {
        this.strategies = strategies;
        if (this.strategies.size() == 0){
            emptyStrategy = true;
        }
    }

    /**
     * Packs every input into the argument bundle. The keys "amout" and "hasContainMandary" are
     * read back with exactly this spelling elsewhere. The car id is set only here, and reload
     * keeps it.
     */
    public static CustomInsStrategyFragment newInstance(String carId,String companyId,boolean isUseGas,double amount,InsCompanyDto companyDto,HashMap<Integer,InsTypeDto> maps,Boolean containsMandatory){
        CustomInsStrategyFragment mCustomInsStrategyFragment = new CustomInsStrategyFragment();
        Bundle args = new Bundle();
        args.putSerializable("dto", companyDto);
        args.putSerializable("map", maps);
        args.putString("companyid",companyId);
        args.putString("carid",carId);
        args.putBoolean("isUseGas",isUseGas);
        args.putDouble("amout",amount);
        args.putBoolean("hasContainMandary",containsMandatory);
        mCustomInsStrategyFragment.setArguments(args);
        return mCustomInsStrategyFragment;
    }

    public void reload(String companyId,InsCompanyDto companyDto,HashMap<Integer,InsTypeDto> map,boolean isUseGas,double amont){
        // Saves the checked types before clearData wipes the maps. setStrategies is bypassed here,
        // so emptyStrategy keeps whatever value it already had.
        strategies = buildSelectedStrategies();
        Bundle args = getArguments();
        args.putSerializable("companyid", companyId);
        args.putSerializable("dto", companyDto);
        args.putSerializable("map", map);
        args.putBoolean("isUseGas", isUseGas);
        args.putDouble("amout",amont);

        clearData();
        loadInsuranceData();

        // Before onViewCreated there is no adapter yet, so only the arguments and the local list
        // are updated here.
        if (adapter != null ){
            adapter.initCustomInsStrategyAdapter(getActivity(),getArguments().getString("carid"),getArguments().getString("companyid"),items,handler,companyDto,childTypes,selectedValues,parentIdMap,checkedMap,childIdMap,parentCheckedMap,typesById,checkedChildCount,totalPrice+"",getArguments().getDouble("amout"),containsMandatory);
        }

    }

    private void clearData(){
        items.clear();
        childTypes.clear();
        selectedValues.clear();
        parentIdMap.clear();
        checkedMap.clear();
        childIdMap.clear();
        parentCheckedMap.clear();
        typesById.clear();
        checkedChildCount = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        useGas = getArguments().getBoolean("isUseGas");
        amount = getArguments().getDouble("amout");
        this.containsMandatory = getArguments().getBoolean("hasContainMandary");
        refreshAdapter();
    }

    private void refreshAdapter() {
        // The adapter, layout manager and 0.5 dp divider are created only once; each extra call to
        // addItemDecoration would stack another divider.
        if (adapter == null) {
            adapter = new CustomInsStrategyAdapter();
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(false);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL_LIST, DensityUtil.dip2px(getActivity(), 0.5f), Color.parseColor("#D7D7D7")));
            recyclerView.setAdapter(adapter);
        }
        clearData();
        // loadInsuranceData must run before the adapter call because it sets company and
        // totalPrice, which are passed in that call.
        loadInsuranceData();
        adapter.initCustomInsStrategyAdapter(getActivity(),getArguments().getString("carid"),getArguments().getString("companyid"),items,handler,company,childTypes,selectedValues,parentIdMap,checkedMap,childIdMap,parentCheckedMap,typesById,checkedChildCount,totalPrice+"",getArguments().getDouble("amout"),containsMandatory);

    }

    /**
     * Integer division drops the remainder, so 95050 and 30000 give "交强险(950)+车船税(300)".
     */
    public String buildPriceTitle(int mandatoryPrice, int taxPrice) {

        StringBuilder sb = new StringBuilder();
        sb.append("交强险(").append(mandatoryPrice/100).append(")+车船税(").append(taxPrice/100).append(")");
        return sb.toString();
    }

    /**
     * Turns the checked state back into strategy objects. Only ids found in typesById (typeId 0 or
     * 1 rows) are emitted, and typeId 1 entries carry their selected value. A parent's child is
     * appended right after the parent when parentCheckedMap marks that parent. The order follows
     * HashMap iteration, not the display order.
     */
    private List<InsStrategyDto> buildSelectedStrategies() {
        List<InsStrategyDto> selectedStrategies = new ArrayList<InsStrategyDto>();
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            int insTypeId = entry.getKey();
            boolean checked = entry.getValue();
            if (typesById.containsKey(insTypeId) && checked) {
                InsStrategyDto dto = new InsStrategyDto();
                InsTypeDto type = typesById.get(insTypeId);
                dto.setInsTypeId(insTypeId);

                if (type.getTypeId() == 1) {
                    dto.setDefaultValue(selectedValues.get(type.getInsTypeId()));
                }
                selectedStrategies.add(dto);
                // childTypes is keyed by parent id, so this lookup finds the child of the current
                // checked parent, if it has one.
                InsTypeDto cType = childTypes.get(insTypeId);
                if (cType != null) {
                    Boolean pchecked = parentCheckedMap.get(cType.getParentId());
                    if (pchecked != null && pchecked) {
                        InsStrategyDto childDto = new InsStrategyDto();
                        childDto.setInsTypeId(cType.getInsTypeId());
                        selectedStrategies.add(childDto);
                    }
                }

            }
        }
        return selectedStrategies;
    }

    private void loadInsuranceData(){
        company = (InsCompanyDto) getArguments().getSerializable("dto");
        HashMap<Integer,InsTypeDto> map = (HashMap<Integer,InsTypeDto>)getArguments().getSerializable("map");

        // The total starts as the mandatory price plus the tax price and is handed to the adapter
        // as a string.
        totalPrice = company.getExtDto().getMandatoryPrice() + company.getExtDto().getTaxPrice();
        // Row kinds used below: 3 is the price row, 2 a section header, 0 a plain type, 1 a type
        // with options, and 4 and 5 trailing rows with empty titles.
        AdapterItem item = new AdapterItem(3, buildPriceTitle(company.getExtDto().getMandatoryPrice(),company.getExtDto().getTaxPrice()),totalPrice+"");
        items.add(item);


        item = new AdapterItem(2, "商业险");
        items.add(item);


        for (InsTypeDto type : company.getTypes()) {
            // Every type, children included, starts unchecked before the preselection below runs.
            checkedMap.put(type.getInsTypeId(), false);
            if (type.getTypeId() == 0) {
                item = new AdapterItem(0, type.getInsTypeName());
                item.insTypeId = type.getInsTypeId();
                items.add(item);
                parentIdMap.put(type.getInsTypeId(), type.getInsTypeId());
                typesById.put(type.getInsTypeId(), type);

            } else if (type.getTypeId() == 1) {
                item = new AdapterItem(1, type.getInsTypeName());
                item.insTypeId = type.getInsTypeId();
                items.add(item);
                // A typeId 1 type defaults to its first option; a matching default value from a
                // strategy may replace it further down.
                if (type.getSelect() != null && type.getSelect().size() > 0) {
                    selectedValues.put(type.getInsTypeId(), type.getSelect().get(0).getValue());
                    selectedNames.put(type.getInsTypeId(), type.getSelect().get(0).getName());
                }
                parentIdMap.put(type.getInsTypeId(), type.getInsTypeId());
                typesById.put(type.getInsTypeId(), type);
            } else if (type.getTypeId() == 2) {
                // Children get no row of their own; they are reached only through their parent.
                childTypes.put(type.getParentId(), type);
                parentIdMap.put(type.getInsTypeId(), type.getParentId());
                childIdMap.put(type.getParentId(), type.getInsTypeId());
                parentCheckedMap.put(type.getParentId(), false);
            }
        }

        item = new AdapterItem(4, "");
        items.add(item);
        item = new AdapterItem(5, "");
        items.add(item);


        List<InsStrategyDto> defaultList = company.getStrategys().get("2");
        // Chooses the source list. An explicitly empty list checks nothing, and a non-empty
        // strategies list is used as given. Otherwise the company's list under key "2" is used,
        // and that key must then be present.
        for (InsStrategyDto dto : emptyStrategy ? strategies : (strategies.size() > 0 ? strategies : defaultList)) {
            // A strategy's default value is kept only if it equals one of the type's option
            // values; otherwise the first-option default stays.
            if (!TextUtils.isEmpty(dto.getDefaultValue())) {
                InsTypeDto type = typesById.get(dto.getInsTypeId());
                if (type != null) {
                    List<SelectCondDto> cList = type.getSelect();
                    if (cList != null) {
                        for (SelectCondDto condDto : cList) {
                            String value = condDto.getValue();
                            if (value.equals(dto.getDefaultValue())) {
                                selectedValues.put(dto.getInsTypeId(), dto.getDefaultValue());
                                break;
                            }
                        }
                    }
                }
            }
            checkedMap.put(dto.getInsTypeId(), true);
            // Only child ids appear among childIdMap's values. For example, child 12 with parent 5
            // looks up 5 in parentIdMap, sets parentCheckedMap[5] to true and raises the count to
            // 1.
            if (childIdMap.containsValue(dto.getInsTypeId())) {
                int parentId = parentIdMap.get(dto.getInsTypeId());
                parentCheckedMap.put(parentId, true);
                checkedChildCount++;
            }

        }

    }


    /**
     * Returns null until onViewCreated has built the adapter.
     */
    public List<PostCompanyBean.PolicyItemsEntity> getPolicyItems() {
        
        if(adapter != null) {
            return adapter.getPolicyItemParams();
        }
        return null;
    }

    /**
     * Uses the adapter directly, so call it only after onViewCreated.
     */
    public boolean isMandatorySelected(){
       return adapter.getIsSelectMandatory();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
