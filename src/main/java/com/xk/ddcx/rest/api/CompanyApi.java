/*
 * Retrofit declarations for looking up insurance companies by city and the company type for a car
 * and city, all reported through a plain Callback.
 */
package com.xk.ddcx.rest.api;

import com.xk.ddcx.rest.model.CompanyBean;
import com.xk.ddcx.rest.model.CompanyInfo;
import com.xk.ddcx.rest.model.InsCompanyDto;
import com.xk.ddcx.rest.model.PostCompanyBean;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CompanyApi {

    @POST("/ins/insCity/company/list/1.1")
    void listCompanyBeans(@Body PostCompanyBean postCompanyBean, Callback<List<CompanyBean>> callback);

    /**
     * Uses the same path as listCompanyBeans but is sent as GET with cityId in the query, and its
     * reply is parsed as CompanyInfo.
     */
    @Deprecated
    @GET("/ins/insCity/company/list/1.1")
    void listCompanyInfos(@Query("cityId") String cityId, Callback<List<CompanyInfo>> callback);

    @GET("/ins/company/type/1.1")
    void getCompanyType(@Query("carId") String carId, @Query("companyCityId") String cityId, Callback<InsCompanyDto> callback);
}
