/*
 * Fills ShopFragment's company list from a company-list response, writing straight into the
 * fragment's package-private list, companies and adapter fields.
 */
package com.xk.ddcx.ui;

import android.content.Context;

import com.xk.ddcx.adapter.CompanyAdapter;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CompanyInfo;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.List;

 class CompanyListCallback extends BaseCallback<List<CompanyInfo>> {

    final ShopFragment fragment;

     CompanyListCallback(ShopFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * The refresh spinner is stopped on both outcomes, so a pull-to-refresh never keeps spinning
     * after a response.
     */
    @Override
    public void onBusinessError(RestError e) {
        fragment.list.getSwipeToRefresh().setRefreshing(false);
        ToastUtil.show(e.getMsg());
    }

    @Override
    public void onSuccess(List<CompanyInfo> companyInfos, retrofit.client.Response response) {
        fragment.list.getSwipeToRefresh().setRefreshing(false);
        // The same list instance is cleared and refilled because the adapter holds that reference;
        // a new list would leave the adapter showing old data.
        fragment.companies.clear();
        fragment.companies.addAll(companyInfos);
        // The adapter is built on the first successful response only, with carId taken from the
        // arguments set by ShopFragment.newInstance. Later responses, such as refreshes, just
        // notify it.
        if (fragment.adapter == null) {
            fragment.adapter = new CompanyAdapter(fragment.getActivity(), fragment.companies,
                    fragment.getArguments().getString("carId"));
            fragment.list.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
