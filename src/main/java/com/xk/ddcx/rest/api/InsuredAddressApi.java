/*
 * Retrofit declarations for a user's insured-person records, mailing addresses, and the province,
 * city and district lists. Saves are POSTs with a JSON body; reads, deletes and default changes
 * are GETs with ids in the query. Only deleteInsuredInfo takes a BaseCallback; the others take a
 * plain Callback and skip its failure handling.
 */
package com.xk.ddcx.rest.api;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.AddresseeInfoRespond;
import com.xk.ddcx.rest.model.CityList;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.ProvincesList;
import com.xk.ddcx.rest.model.Town;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface InsuredAddressApi {

    /**
     * The body is declared as Object, so Gson serializes whatever is passed according to its
     * runtime type, and nothing checks its fields at compile time.
     */
    @POST("/ins/order/insuredinfo/save/1.1")
    void saveInsuredInfo(@Body Object insuredInfo, Callback<InsuredInfo> callback);

    @GET("/ins/order/insuredinfo/delete/1.1")
    void deleteInsuredInfo(@Query("id") String insuredInfoId, @Query("userId") String userId,
                                 BaseCallback<String> callback);

    @GET("/ins/order/insuredinfo/list/1.1")
    void listInsuredInfo(@Query("userId") String userId, Callback<List<InsuredInfo>> callback);

    @GET("/ins/order/insuredinfo/default/1.1")
    void getDefaultInsuredInfo(@Query("userId") String userId, Callback<InsuredInfo> callback);

    /**
     * Both ids go in the query string; the parameter order is the reverse of setDefaultAddress,
     * which takes userId first.
     */
    @GET("/ins/order/insuredinfo/setdefault/1.1")
    void setDefaultInsuredInfo(@Query("id") String insuredInfoId, @Query("userId") String
            userId, Callback<String> callback);


    @POST("/ins/user/address/save/1.1")
    public void saveAddress(@Body Object address, Callback<AddresseeInfoRespond> callback);

    @GET("/ins/user/address/list/1.1")
    public void listAddresses(@Query("userId") String userId, Callback<List<AddresseeInfoRespond>> callback);

    @GET("/ins/user/address/delete/1.1")
    public void deleteAddress(@Query("userAddressId") String userAddressId, @Query("userId") String userId, Callback<String> callback);

    @GET("/ins/user/address/default/1.1")
    public void getDefaultAddress(@Query("userId") String userId, Callback<AddresseeInfoRespond> callback);

    @GET("/ins/user/address/setdefault/1.1")
    public void setDefaultAddress(@Query("userId") String userId, @Query("userAddressId") String userAddressId, Callback<String> callback);

    /**
     * The province and city lists arrive as wrapper objects, while districts arrive as a plain
     * list.
     */
    @GET("/ins/address/province/1.1")
    public void listProvinces(Callback<ProvincesList> callback);

    @GET("/ins/address/province/city/1.1")
    public void listCities(@Query("provinceId") String provinceId, Callback<CityList> callback);

    @GET("/ins/address/province/city/district/1.1")
    public void listTowns(@Query("cityId") String cityId, Callback<List<Town>> callback);
}
