/*
 * Handles the reply to submitting identity info. Success returns RESULT_OK to the caller and
 * closes the activity. A business error shows the server message and keeps the activity open.
 */
package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class CommitIdentityCallback extends BaseCallback<String>
{
    final CommitIdentityActivity activity;

    CommitIdentityCallback(CommitIdentityActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError restError)
    {
        activity.dimissLoadingDialog();
        ToastUtil.show(restError.getMsg());
    }

    @Override
    public void onSuccess(String result, Response response)
    {
        activity.dimissLoadingDialog();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

}
