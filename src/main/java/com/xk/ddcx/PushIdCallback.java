/*
 * Callback for the push client ID binding request made by PushMessageReceiver. Success and
 * business-error replies are both ignored, so the binding has no visible effect in the app.
 */
package com.xk.ddcx;

import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;

import retrofit.client.Response;

class PushIdCallback extends BaseCallback<String>{
    final PushMessageReceiver receiver;

    PushIdCallback(PushMessageReceiver pushMessageReceiver, Context context) {
        super(context);
        
        this.receiver = pushMessageReceiver;
    }

    @Override
    public void onBusinessError(RestError restError) {
    }

    @Override
    public void onSuccess(String s, Response response) {
    }
}
