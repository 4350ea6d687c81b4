/*
 * Receives the brand list from the server, stores it on the activity sorted by alpha code, and
 * builds the letter index from the distinct codes. It then redraws the list and stops the
 * pull-to-refresh spinner. A business error only shows a toast.
 */
package com.xk.ddcx.car;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CarBrand;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 车品牌列表的网络回调.
 */
class BrandListCallback extends BaseCallback<List<CarBrand>> {
    final SelectCarBrandActivity activity;

    BrandListCallback(SelectCarBrandActivity act, Context cxt) {
        super(cxt);
        activity = act;
    }

    @Override
    public void onBusinessError(RestError restError) {
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(List<CarBrand> baseModels, retrofit.client.Response response) {
        // The activity keeps the returned list object itself, and the sort below reorders it in
        // place.
        activity.brands = baseModels;
        Collections.sort(activity.brands, new BrandAlphaComparator(this));
        // The set drops repeated codes while keeping their order.
        Set<String> sets = new LinkedHashSet<>();
        for (CarBrand brand : baseModels) {
            sets.add(brand.getAlphaCode());
        }
        List<String> letters = new ArrayList<>();
        letters.addAll(sets);
        // For example, brands coded B, A, A yield the index letters A, B.
        Collections.sort(letters);

        activity.indexView.setletters(letters.toArray(new String[letters.size()]));
        activity.indexView.invalidate();
        activity.brandRecycler.getAdapter().notifyDataSetChanged();
        activity.brandRefresh.setRefreshing(false);
    }
}
