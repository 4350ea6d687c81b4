/*
 * Receives the city list that is requested during login and stores it in the shared PayDataCache.
 * Business errors are ignored, so a failed request leaves whatever the cache already holds.
 */
package com.xk.ddcx;

import android.content.Context;

import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.rest.model.RestError;

import java.util.List;

import retrofit.client.Response;

class CityListCallback extends BaseCallback<List<CityBean>>{
    final LoginDialog loginDialog;

    CityListCallback(LoginDialog loginDialog, Context context) {
        super(context);
        this.loginDialog = loginDialog;
    }

    @Override
    public void onBusinessError(RestError restError) {
    }

    @Override
    public void onSuccess(List<CityBean> cityList, Response response) {
        PayDataCache.getInstance().saveCityList(cityList);
    }
}
