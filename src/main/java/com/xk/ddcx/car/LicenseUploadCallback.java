/*
 * Upload callback for the licence image. It carries the audit bean and the submit flag through to
 * the UI-thread tasks that continue or stop the audit.
 */
package com.xk.ddcx.car;

import com.xk.ddcx.rest.postmodel.LicenseAuditPostBean;
import com.xk.ddcx.util.ImageUploader;

class LicenseUploadCallback implements ImageUploader.UploadCallback {
    final AddOrEditCarActivity activity;
    final LicenseAuditPostBean bean;
    final boolean isSubmit;

    LicenseUploadCallback(AddOrEditCarActivity act, LicenseAuditPostBean post, boolean submit) {
        activity = act;
        bean = post;
        isSubmit = submit;
    }

    @Override
    public void onSuccess(String uploadUrl) {
        //传到主线程执行
        activity.runOnUiThread(new LicenseImageUpdater(this, uploadUrl));
    }

    @Override
    public void onFailure() {
        // The dialog is dismissed here as well as in the posted failure task.
        activity.dimissLoadingDialog();
        //传到主线程执行
        activity.runOnUiThread(new LicenseUploadFailure(this));
    }
}
