/*
 * Retrofit declarations for vehicle catalogue lookups, city lookups and the user's own cars. Each
 * method is asynchronous: it returns nothing and reports through its BaseCallback, whose success
 * gets the data part of the response and whose failure applies the network and kicked-out
 * handling.
 */
package com.xk.ddcx.rest.api;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.CarBrand;
import com.xk.ddcx.rest.model.CarModel;
import com.xk.ddcx.rest.model.CarSeries;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.rest.model.CityInfo;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.rest.postmodel.LicenseAuditPostBean;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CarApi {
    @GET("/ins/vehicle/brand/list/1.1")
    void listCarBrands(BaseCallback<List<CarBrand>> callback);

    @GET("/ins/vehicle/series/list/1.1")
    void listCarSeries(@Query("brandId") String brandId, BaseCallback<List<CarSeries>> callback);

    @GET("/ins/vehicle/model/list/1.1")
    void listCarModels(@Query("seriesId") String seriesId, BaseCallback<List<CarModel>> callback);

    @GET("/ins/locate/city/1.1")
    void locateCity(@Query("latitude") String latitude, @Query("longitude") String longitude, BaseCallback<CityInfo> callback);

    @GET("/ins/insCity/list/1.1")
    void listCities(BaseCallback<List<CityBean>> callback);


    /**
     * The only POST here; SigningClient replaces its query with a signature of the serialized
     * LicenseAuditPostBean.
     */
    @POST("/ins/vehicle/license/audit/1.1")
    void auditLicense(@Body LicenseAuditPostBean postBean, BaseCallback<UserCarDto> callback);

    @GET("/ins/vehicle/list/1.1")
    void listUserCars(@Query("id") String userId, BaseCallback<List<UserCarDto>> callback);

    /**
     * Both changes to a user's cars are sent as GET, so userId and the car id travel in the signed
     * query string.
     */
    @GET("/ins/vehicle/update/defaultcar/1.1")
    void setDefaultCar(@Query("userId") String userId, @Query("userCarId") String carId, BaseCallback<String> callback);

    @GET("/ins/vehicle/delete/1.1")
    void deleteCar(@Query("userId") String userId, @Query("id") String carId, BaseCallback<String> callback);
}
