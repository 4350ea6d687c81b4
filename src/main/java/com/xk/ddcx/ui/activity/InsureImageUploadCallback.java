/*
 * Continues the insured-info save after the ID card image upload. On success the returned URL is
 * stored on insuredInfo and the info is saved. On failure the dialog is closed and a toast is
 * shown.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.util.ImageUploader;
import com.xk.ddcx.util.ToastUtil;

class InsureImageUploadCallback implements ImageUploader.UploadCallback {
    final InsureInfoRedactActivity activity;

    InsureImageUploadCallback(InsureInfoRedactActivity insureInfoRedactActivity) {
        activity = insureInfoRedactActivity;
    }

    @Override
    public void onSuccess(String fileUrl) {
        activity.dimissLoadingDialog();
        // The URL must be set before saving, because saveInsuredInfo receives this same
        // insuredInfo object.
        activity.insuredInfo.setIdcardImg(fileUrl);
        InsureInfoRedactActivity.saveInsuredInfo(activity, activity.insuredInfo);
    }

    @Override
    public void onFailure() {
        // the uploader answers on its own thread: the toast needs the UI thread
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dimissLoadingDialog();
                ToastUtil.show("上传失败");
            }
        });
    }
}
