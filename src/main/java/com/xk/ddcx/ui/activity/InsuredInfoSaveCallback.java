/*
 * Handles the result of saving insured-person info from InsureInfoAddActivity. On success it shows
 * a toast chosen by the kind of save, sets RESULT_OK for the calling screen and closes this one. A
 * business error closes the loading dialog and toasts the message.
 */
package com.xk.ddcx.ui.activity;

import android.app.Activity;
import android.content.Context;

import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.InsuredInfo;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.postmodel.InsuredInfoRequestMode;
import com.xk.ddcx.util.ToastUtil;

import retrofit.client.Response;

class InsuredInfoSaveCallback extends BaseCallback<InsuredInfo> {

    final InsureInfoAddActivity activity;
    final InsuredInfoRequestMode request;

    InsuredInfoSaveCallback(InsureInfoAddActivity activity, Context context, InsuredInfoRequestMode request) {
        super(context);
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onBusinessError(RestError error) {
        activity.dimissLoadingDialog();
        ToastUtil.show(error.getMsg());
    }

    @Override
    public void onSuccess(InsuredInfo insuredInfo, Response response) {
        // A null id in the request means a new record was saved; an existing id means a record was
        // edited, and each case gets its own toast.
        if (request.getId() == null) {
            ToastUtil.show("保存信息成功");
        } else {
            ToastUtil.show("送保人信息修改成功");
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
