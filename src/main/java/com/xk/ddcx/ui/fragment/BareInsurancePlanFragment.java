/*
 * Shows a bare insurance plan in a RecyclerView. The selected company is kept in the fragment
 * arguments. loadItems turns the company's mandatory and tax prices into one section row plus a
 * type 3 row, and BareInsuracePlanAdapter renders that list. The adapter is built once in
 * onViewCreated; updateCompany later swaps the company argument and refills the same items list.
 */
package com.xk.ddcx.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DensityUtil;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.BareInsuracePlanAdapter;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

@XKLayout(R.layout.fragment_insurance_layout)
public class BareInsurancePlanFragment extends BaseFragment {

    @XKView(R.id.recyclerView)
    private RecyclerView recyclerView;

    private BareInsuracePlanAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;


    private List<BareInsuracePlanAdapter.Item> items = new ArrayList<>();
    private int totalPrice;
    private InsCompanyDto company;

    public static BareInsurancePlanFragment newInstance(String carId, InsCompanyDto insCompanyDto) {
        BareInsurancePlanFragment fragment = new BareInsurancePlanFragment();

        Bundle args = new Bundle();
        args.putSerializable("dto", insCompanyDto);
        args.putString("carid", carId);

        fragment.setArguments(args);
        return fragment;
    }

    public void updateCompany(InsCompanyDto company) {
        getArguments().putSerializable("dto", company);
        // The list is cleared first because loadItems only appends.
        items.clear();
        loadItems();
        // Needs the adapter, which exists only after setupRecyclerView has run.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh is skipped until setupRecyclerView has built the adapter.
        if (adapter != null){
            adapter.updateExpireData();
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    /**
     * Integer division drops the last two digits: forcePrice 95050 and taxPrice 42000 give
     * 交强险(950)+车船税(420).
     */
    public String buildTitle(int forcePrice, int taxPrice) {
        StringBuilder builder = new StringBuilder();
        builder.append("交强险").append("(").append(forcePrice / 100).append(")+")
                .append("车船税").append("(").append(taxPrice / 100).append(")");
        return builder.toString();
    }

    protected void loadItems() {
        company = (InsCompanyDto) getArguments().getSerializable("dto");
        // totalPrice is the undivided sum, for example 95050 + 42000 = 137050, and it goes to the
        // section row as text.
        totalPrice = company.getExtDto().getMandatoryPrice() +
                company.getExtDto().getTaxPrice();
        items.add(new BareInsuracePlanAdapter.Item
                (1,
                        new BareInsuracePlanAdapter.SectionData(buildTitle(
                                company.getExtDto().getMandatoryPrice(),
                                company.getExtDto().getTaxPrice()),
                                String.valueOf(totalPrice), false)));

        // A type 3 row with no section data follows the section row.
        items.add(new BareInsuracePlanAdapter.Item(3));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // loadItems must run first, because the adapter is given totalPrice and company, which are
        // set only there.
        loadItems();
        adapter = new BareInsuracePlanAdapter(getActivity(), getArguments().getString("carid"), items, totalPrice, company);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST,
                DensityUtil.dpToPx(getActivity(), .6f), Color.parseColor("#E4E4E4")));

        recyclerView.setAdapter(adapter);
    }

}
