/*
 * Handles the server reply after car details are submitted from AddOrEditCarActivity. A business
 * error is shown as a toast. Success updates the stored user and car state, notifies login-state
 * observers, shows a success toast, and closes the screen with result code 8.
 */
package com.xk.ddcx.car;

import android.content.Context;

import com.xk.ddcx.LoginStateNotifier;
import com.xk.ddcx.manager.UserManager;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.UserCarDto;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class UserCarCallback extends BaseCallback<UserCarDto> {


    final AddOrEditCarActivity activity;

    UserCarCallback(AddOrEditCarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError re) {
        ToastUtil.show(re.getMsg());
    }

    @Override
    public void onSuccess(UserCarDto userCarDto, Response response) {

        // Only a car whose carDefault is 1 replaces the stored default car. The user info refresh
        // below runs either way.
        if (userCarDto.getCarDefault() == 1) {
            UserManager.getInstance().setDefaultCar(userCarDto);
        }
        UserManager.getInstance().refreshUserInfo();

        LoginStateNotifier.getInstance().notifyLoginSuccess();
        ToastUtil.show("提交认证信息成功");
        activity.setResult(8);
        activity.finish();

    }


}
