/*
 * Completes UserManager.login. On success it stores the user in memory and prefs, saves the car
 * list, starts audit polling and only then tells the listener. A business error goes to
 * onLoginFailed with the server message.
 */
package com.xk.ddcx.manager;

import android.content.Context;

import com.xk.ddcx.LoginDialog;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.UserInfo;

import retrofit.client.Response;

class UserLoginCallback extends BaseCallback<UserInfo> {
    final UserManager manager;
    final LoginDialog.LoginResultListener listener;

    UserLoginCallback(UserManager manager, Context context, LoginDialog.LoginResultListener listener) {
        super(context);
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onBusinessError(RestError error) {
        listener.onLoginFailed(error.getMsg());
    }


    @Override
    public void onSuccess(UserInfo data, Response response) {
        // Set before saveUserInfo, because that method saves the phone only when userInfo is not
        // null.
        manager.userInfo = data;
        manager.saveUserInfo(manager.gson.toJson(data));

        manager.handleCarList(data.getCarUserCarExtDtos());
        manager.startAuditPolling();

        listener.onLoginSuccess(data);
    }
}
