/*
 * Retrofit declarations for a user's coupons, coupons tied to an order, exchange items, gift bags
 * and coupon rules. Every method reports through BaseCallback, so failures get its message mapping
 * and kicked-out handling.
 */
package com.xk.ddcx.rest.api;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CouponFunc;
import com.xk.ddcx.rest.model.CouponWrapper;
import com.xk.ddcx.rest.model.ExchangeCoupon;
import com.xk.ddcx.rest.model.GiftBagType;
import com.xk.ddcx.rest.model.InsCouponDto;
import com.xk.ddcx.rest.postmodel.GiftFormParam;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CouponApi {

    @GET("/ins/promotion/coupon/list/1.1")
    void listCoupons(@Query("userId") String userId, BaseCallback<List<InsCouponDto>> callback);

    @GET("/ins/promotion/coupon/avails/1.1")
    void listAvailableCoupons(@Query("userId") String userId, @Query("orderId") String orderId, BaseCallback<CouponWrapper> callback);

    @GET("/ins/promotion/exchangeItem/list/1.1")
    void listExchangeCoupons(BaseCallback<List<ExchangeCoupon>> callback);

    @GET("/ins/promotion/getGiftBagType/1.1")
    public void getGiftBagType(@Query("giftBagId") String giftBagId,BaseCallback<GiftBagType> callback);

    @GET("/ins/promotion/listRule/1.1")
    public void getCouponRules(BaseCallback<CouponFunc> callback);

    /**
     * The only POST here; its GiftFormParam body is what SigningClient signs in place of the
     * query.
     */
    @POST("/ins/promotion/saveGiftInfo/1.1")
    void saveGiftInfo(@Body GiftFormParam giftFormParam, BaseCallback<String> callback);
}
