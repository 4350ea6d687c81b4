/*
 * Closes out the insured-info save request. The loading dialog is dismissed on both outcomes.
 * Success shows a message and finishes the edit screen with RESULT_OK. A business error shows the
 * message and leaves the screen open.
 */
package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class InsureInfoSaveCallback extends BaseCallback<InsuredInfo> {
    final InsureInfoRedactActivity activity;

    InsureInfoSaveCallback(InsureInfoRedactActivity insureInfoRedactActivity, Context context) {
        super(context);
        activity = insureInfoRedactActivity;
    }

    @Override
    public void onBusinessError(RestError error) {
        activity.dimissLoadingDialog();
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(InsuredInfo result, Response response) {
        activity.dimissLoadingDialog();
        ToastUtil.show("保存信息成功");
        // RESULT_OK is set before finish() so that the caller sees the info was saved.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
