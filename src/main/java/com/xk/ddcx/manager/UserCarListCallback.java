package com.xk.ddcx.manager;

import android.content.Context;

import com.xk.ddcx.LoginStateNotifier;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.UserCarDto;

import java.util.List;

import retrofit.client.Response;

/**
 * Handles the user's car list request; a successful result is saved on the manager before
 * listeners are notified.
 */
class UserCarListCallback extends BaseCallback<List<UserCarDto>> {

    final UserManager manager;

    UserCarListCallback(UserManager mgr, Context ctx) {
        super(ctx);
        this.manager = mgr;
    }

    @Override
    public void onSuccess(List<UserCarDto> cars, Response response) {
        // Saved first, so anything reacting to the notification below reads the new list and the
        // default car with its dates and audit status; an empty list is saved too.
        manager.saveCarList(cars);
        manager.handleCarList(cars);

        LoginStateNotifier.getInstance().notifyCarListChanged();
    }

    @Override
    public void onBusinessError(RestError error) {

    }
}
