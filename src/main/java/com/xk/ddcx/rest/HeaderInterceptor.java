/*
 * Adds the same four headers to every request built by RestClient's adapter: a fixed os value of
 * 2, the app version name, and the current user id and token, read from UserManager at request
 * time.
 */
package com.xk.ddcx.rest;

import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.util.AppUtils;

import retrofit.RequestInterceptor;

class HeaderInterceptor implements RequestInterceptor {
    final RestClient client;

    HeaderInterceptor(RestClient client) {
        this.client = client;
    }

    @Override
    public void intercept(RequestInterceptor.RequestFacade facade) {
        facade.addHeader("os", "2");
        facade.addHeader("version", AppUtils.getVersionName(XKApplication.getInstance()));
        facade.addHeader("userId", UserManager.getInstance().getUserId());
        facade.addHeader("token", UserManager.getInstance().getToken());
    }
}
