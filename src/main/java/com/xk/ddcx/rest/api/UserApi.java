/*
 * Retrofit declarations for phone verification codes, login, logout and setting a car's mandatory
 * and commercial expiry dates, all sent as GETs and reported through a plain Callback.
 */
package com.xk.ddcx.rest.api;

import com.xk.ddcx.rest.model.CodeBean;
import com.xk.ddcx.rest.model.ExpireDate;
import com.xk.ddcx.rest.model.UserInfo;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface UserApi {
    @GET("/ins/user/code/1.1")
    void getVerificationCode(@Query("phone") String phone, Callback<CodeBean> callback);

    /**
     * The phone number and code travel in the query string, which SigningClient extends with a
     * sign parameter.
     */
    @GET("/ins/user/login/1.1")
    void login(@Query("phone") String phone, @Query("code") String code, Callback<UserInfo> callback);

    @GET("/ins/user/logout/1.1")
    void logout(@Query("userId") String userId, Callback<String> callback);

    @GET("/ins/vehicle/set/expiredate/1.1")
    void setExpireDate(@Query("carId") String carId, @Query("mandatoryExpireDate") String mandatoryExpireDate, @Query("commercialExpireDate") String commercialExpireDate, Callback<ExpireDate> callback);
}
