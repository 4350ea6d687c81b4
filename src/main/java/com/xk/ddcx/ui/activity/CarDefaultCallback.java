package com.xk.ddcx.ui.activity;

import com.xk.ddcx.LoginStateNotifier;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.model.UserCarDto;

import java.util.List;

/**
 * Runs after the car list loads. It stores the list and picks the default car, or clears the
 * default when the list is empty.
 */
class CarDefaultCallback implements CarCenterActivity.OnCarListLoadedListener
{

    final CarCenterActivity activity;

    CarDefaultCallback(CarCenterActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onCarListLoaded(List<UserCarDto> list)
    {
        if (list != null && list.size() > 0)
        {
            UserManager.getInstance().saveCarList(list);

            // Every car flagged 1 is set in turn, so the last flagged car in list order wins. The
            // listeners are notified once per match, and a list with no flagged car leaves the
            // default unchanged.
            for (UserCarDto userCarDto : list)
            {
                if (userCarDto.getCarDefault() == 1)
                {
                    UserManager.getInstance().setDefaultCar(userCarDto);
                    LoginStateNotifier.getInstance().notifyCarListChanged();
                }
            }
        } else{
            // A null or empty list clears the stored default car.
            UserManager.getInstance().setDefaultCar(null);
            LoginStateNotifier.getInstance().notifyCarListChanged();
        }

    }

}
