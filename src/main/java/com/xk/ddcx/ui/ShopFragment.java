/*
 * Insurance shop screen that lists companies for a city. The city and car ids travel in the
 * arguments set by newInstance. Each view creation and each pull-to-refresh requests the list for
 * that city, and CompanyListCallback writes the result into this fragment's package-private list,
 * adapter and companies fields.
 */
package com.xk.ddcx.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chediandian.core.ui.XKLayout;
import com.chediandian.core.ui.XKView;
import com.chediandian.core.util.DisplayUtil;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.xk.ddcx.R;
import com.xk.ddcx.adapter.CompanyAdapter;
import com.xk.ddcx.app.BaseFragment;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.CompanyInfo;
import com.xk.ddcx.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 车险商城界面
 */
@XKLayout(R.layout.fragment_shop_layout)
public class ShopFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	@XKView(R.id.list)
	SuperRecyclerView list;
	/**
	 * Null until the first successful response, when CompanyListCallback creates it.
	 */
	CompanyAdapter adapter;

	/**
	 * The same list object is handed to the adapter, so it is cleared and refilled rather than
	 * replaced.
	 */
	List<CompanyInfo> companies = new ArrayList<>();

	/**
	 * Both ids are stored as strings; onViewCreated and onRefresh read cityId, and
	 * CompanyListCallback reads carId.
	 */
	public static ShopFragment newInstance(String cityId, String carId) {
		ShopFragment fragment = new ShopFragment();
		Bundle bundle = new Bundle();
		bundle.putString("cityId", cityId);
		bundle.putString("carId", carId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public String getTitle() {
		return "车险商城";
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		list.setLayoutManager(createLayoutManager());
		list.setRefreshListener(this);
		// The divider height is 13 dp converted to pixels for the device.
		list.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST,
				DisplayUtil.dpToPx(getActivity(), 13f),
				Color.parseColor("#FAFAFA")));
		String cityId = getArguments().getString("cityId");
		loadCompanies(cityId);
	}

	/**
	 * Each call creates a new CompanyListCallback bound to this fragment and the current activity.
	 */
	private void loadCompanies(String cityId) {

        XKApplication.getRestClient().getCompanyService().listCompanyInfos(cityId, new CompanyListCallback(ShopFragment.this, getActivity()));
	}

	/**
	 * Protected, so a subclass can return a different layout manager.
	 */
	protected LinearLayoutManager createLayoutManager() {
		return new LinearLayoutManager(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRefresh() {
		// Refresh repeats the same request, and the callback stops the spinner on both outcomes.
		String cityId = getArguments().getString("cityId");
		loadCompanies(cityId);
	}
}
