/*
 * Retrofit declarations for version checks, push binding and payment info; they take a plain
 * Callback, so failures get no BaseCallback message mapping or kicked-out handling.
 */
package com.xk.ddcx.rest.api;

import com.xk.ddcx.rest.model.InvalidPayInfo;
import com.xk.ddcx.rest.model.VersionInfo;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface CommonApi {

    @GET("/ins/common/app/version/1.1")
    void getAppVersion(@Query("os") String os, @Query("version") String version, Callback<VersionInfo> callback);

    /**
     * Retrofit leaves a query parameter out of the URL when its argument is null.
     */
    @GET("/ins/common/push/bind/1.1")
    void bindPush(@Query("pushId") String pushId, @Query("userId") String userId, @Query("os") String os,
                  @Query("deviceOsVersion") String deviceOsVersion,@Query("deviceType") String deviceType, Callback<String> callback);

    @GET("/ins/common/info/1.1")
    void getInvalidPayInfo(Callback<InvalidPayInfo> callback);
}
