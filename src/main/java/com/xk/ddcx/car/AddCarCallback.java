/*
 * Handles the server reply to a car-add request sent from AddOrEditCarActivity. A business error
 * hides the activity's loading dialog and shows the server message as a toast. Success closes the
 * screen with result code 7.
 */
package com.xk.ddcx.car;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class AddCarCallback extends BaseCallback<String> {


    final AddOrEditCarActivity activity;

    AddCarCallback(AddOrEditCarActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError re) {
        activity.dimissLoadingDialog();
        ToastUtil.show(re.getMsg());
    }

    @Override
    public void onSuccess(String s, Response response) {
        activity.setResult(7);
        activity.finish();
    }


}
