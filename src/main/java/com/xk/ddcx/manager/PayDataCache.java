/*
 * Keeps payment data in UserPrefs through one shared instance: the prepay amount, the coupon rules
 * and the city list, the last two stored as Gson JSON. The city list is also held in memory after
 * its first read or save. The coupon rules are re-read from prefs on each get. refreshCouponFunc
 * fetches fresh rules from the server, and CouponFuncCallback writes them back here.
 */
package com.xk.ddcx.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.util.UserPrefs;

import java.lang.reflect.Type;
import java.util.List;

public class PayDataCache {
    private Gson gson = new Gson();
    private static PayDataCache instance;

    public static PayDataCache getInstance() {
        if (instance == null) {
            instance = new PayDataCache();
        }
        return instance;
    }

    private PayDataCache() {

    }

    public void savePrePayAmount(int amount) {
        UserPrefs.putInt(XKApplication.getInstance(), "prePayAmount", amount);
    }

    /**
     * 预付金额，未保存时为 500
     */
    public int getPrePayAmount() {
        int amount = UserPrefs.getInt(XKApplication.getInstance(), "prePayAmount");
        // A stored 0 also reads back as 500, since 0 is treated as unset.
        if (amount == 0) {
            amount = 500;
        }
        return amount;
    }

    private CouponFunc couponFunc;

    public void saveCouponFunc(CouponFunc cf) {
        String json = gson.toJson(cf);
        UserPrefs.putString(XKApplication.getInstance(), "couponfunction", json);
    }

    public CouponFunc getCouponFunc() {
        String json = UserPrefs.getString(XKApplication.getInstance(), "couponfunction");
        // With nothing stored, the last parsed value is returned instead, which is null if none
        // was parsed yet.
        if (!TextUtils.isEmpty(json)) {
            couponFunc = gson.fromJson(json, CouponFunc.class);
        }
        return couponFunc;
    }


    private List<CityBean> cityList;

    public List<CityBean> getCityList() {
        // Prefs are read only while the field is null, so later reads come from memory; the result
        // is null if nothing was stored.
        if (cityList == null) {
            String json = UserPrefs.getString(XKApplication.getInstance(), "citylist");
            if (!TextUtils.isEmpty(json)) {
                Type type = new CityListTypeToken().getType();
                cityList = gson.fromJson(json, type);
            }
        }
        return cityList;
    }

    public void saveCityList(List<CityBean> list) {
        // A null list is ignored, leaving memory and prefs as they were.
        if (list != null) {
            cityList = list;
            String strList = gson.toJson(cityList);
            UserPrefs.putString(XKApplication.getInstance(), "citylist", strList);
        }
    }

    public void refreshCouponFunc(Context context) {
        // The call is asynchronous; getCouponFunc sees the new rules only after CouponFuncCallback
        // saves them.
        XKApplication.getRestClient().getCouponService().getCouponRules(new CouponFuncCallback(context));
    }
}
