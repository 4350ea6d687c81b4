/*
 * Upload callback for the ID card image. It carries the audit bean and the submit flag, so the
 * UI-thread tasks it posts can finish the audit or report the failure.
 */
package com.xk.ddcx.car;

import com.xk.ddcx.rest.postmodel.LicenseAuditPostBean;
import com.xk.ddcx.util.ImageUploader;

class IdcardUploadCallback implements ImageUploader.UploadCallback {
    final AddOrEditCarActivity activity;
    final LicenseAuditPostBean bean;
    final boolean isSubmit;

    /**
     * The same bean instance later receives the image URL in IdcardImageUpdater.
     */
    IdcardUploadCallback(AddOrEditCarActivity act, LicenseAuditPostBean post, boolean submit) {
        activity = act;
        bean = post;
        isSubmit = submit;
    }

    @Override
    public void onSuccess(String uploadUrl) {
        //传到主线程执行
        activity.runOnUiThread(new IdcardImageUpdater(this, uploadUrl));
    }

    @Override
    public void onFailure() {
        //传到主线程执行
        activity.runOnUiThread(new IdcardUploadFailure(this));
    }
}
