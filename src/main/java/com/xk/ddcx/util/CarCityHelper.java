/*
 * Answers per-car questions from the city table. It finds the user's car by id in UserManager's
 * car list, reads its city id, and looks that city up in PayDataCache's city list. A fixed default
 * is returned when either list is missing, the car is not found or no city matches.
 */
package com.xk.ddcx.util;

import com.xk.ddcx.manager.PayDataCache;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.CityBean;
import com.xk.ddcx.rest.model.UserCarDto;

import java.util.List;

public class CarCityHelper {

    public static boolean isCityOpen(String carId){
        int cityId = 0;
        List<UserCarDto> userCars = UserManager.getInstance().getCarList();
        UserCarDto userCarDto = null;
        if(null != userCars){
            for(UserCarDto carDto : userCars){
                // The loop never breaks, so when ids repeat the last matching car wins. carId must
                // be non-null once the list has entries.
                userCarDto = carId.equals(carDto.getCarId())?carDto:userCarDto;
            }
        }
        boolean result = true;
        List<CityBean> citys = PayDataCache.getInstance().getCityList();
        if(citys != null && userCarDto != null){
            cityId = userCarDto.getCityId();
            for(CityBean cityBean : citys){
                // As with cars, the last matching city's flag wins.
                result = (cityBean.getCityId() == cityId) ? cityBean.isOpenFlag():result;
            }
        }
        return result;
    }

    public static int getBuyExpireDays(String carId){
        int cityId = 0;
        List<UserCarDto> userCars = UserManager.getInstance().getCarList();
        UserCarDto userCarDto = null;
        if(null != userCars){
            for(UserCarDto carDto : userCars){
                userCarDto = carId.equals(carDto.getCarId())?carDto:userCarDto;
            }
        }
        // This 30-day default is returned for any car or city that cannot be resolved.
        int result = 30;
        List<CityBean> citys = PayDataCache.getInstance().getCityList();
        if(citys != null && userCarDto != null){
            cityId = userCarDto.getCityId();
            for(CityBean cityBean : citys){
                result = (cityBean.getCityId() == cityId) ? cityBean.getBuyExpireDay():result;
            }
        }
        return result;
    }

}
