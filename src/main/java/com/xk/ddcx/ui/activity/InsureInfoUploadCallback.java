/*
 * Receives the result of uploading the insured person's identity image for InsureInfoAddActivity.
 * On success, on the UI thread, the url is set as the identity icon path and the insured info is
 * refreshed on screen. On failure the loading dialog is closed and an upload-failure toast is
 * shown.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.util.ImageUploader;
import com.xk.ddcx.util.ToastUtil;

class InsureInfoUploadCallback implements ImageUploader.UploadCallback {

    final InsureInfoAddActivity activity;

    InsureInfoUploadCallback(InsureInfoAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.insuredInfo.setUserIdentityIconPath(url);
                activity.refreshInsuredInfo(activity.insuredInfo);
            }
        });
    }

    @Override
    public void onFailure() {
        activity.dimissLoadingDialog();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dimissLoadingDialog();
                ToastUtil.show("上传失败");
            }
        });
    }
}
