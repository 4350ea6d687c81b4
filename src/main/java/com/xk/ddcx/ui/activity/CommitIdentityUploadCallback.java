/*
 * Receives the result of uploading the identity image for CommitIdentityActivity. On success the
 * returned url becomes the request's owner image and the identity info is submitted with the image
 * path. On failure the loading dialog is closed and an upload-failure toast is shown. Both
 * branches run through runOnUiThread, so their view work happens on the main thread whatever
 * thread the uploader calls back on.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.rest.model.UploadIdentityInfoReq;
import com.xk.ddcx.util.ImageUploader;
import com.xk.ddcx.util.ToastUtil;

class CommitIdentityUploadCallback implements ImageUploader.UploadCallback {

    final CommitIdentityActivity activity;
    final String imagePath;
    final UploadIdentityInfoReq request;

    CommitIdentityUploadCallback(CommitIdentityActivity activity, UploadIdentityInfoReq req, String path) {
        this.activity = activity;
        this.request = req;
        this.imagePath = path;
    }

    @Override
    public void onSuccess(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                request.setOwnerImg(url);
                CommitIdentityActivity.submitIdentityInfo(activity, imagePath, request);
            }
        });
    }

    @Override
    public void onFailure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dimissLoadingDialog();
                ToastUtil.show("上传失败");
            }
        });
    }
}
