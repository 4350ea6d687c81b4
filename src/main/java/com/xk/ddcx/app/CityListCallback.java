/*
 * Network callback holding a SpalshActivity that stores a successfully received city list in
 * PayDataCache. Business errors are dropped without any action, so the cache keeps whatever it
 * held before.
 */
package com.xk.ddcx.app;

import android.content.Context;

import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.rest.model.RestError;

import java.util.List;

import retrofit.client.Response;

class CityListCallback extends BaseCallback<List<CityBean>> {

    final SpalshActivity activity;

    CityListCallback(SpalshActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError error) {
    }

    @Override
    public void onSuccess(List<CityBean> cityBeans, Response response) {
        PayDataCache.getInstance().saveCityList(cityBeans);
    }

}
