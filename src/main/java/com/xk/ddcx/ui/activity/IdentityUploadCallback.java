/*
 * Receives the result of uploading the insured person's image and moves the follow-up onto the UI
 * thread, whichever thread the uploader reports on. Success stores the URL in the shared request
 * and submits it; failure shows a toast.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.rest.model.UploadIdentityInfoReq;
import com.xk.ddcx.util.ImageUploader;

class IdentityUploadCallback implements ImageUploader.UploadCallback
{
    final CommitIdentityActivity activity;
    final UploadIdentityInfoReq request;

    IdentityUploadCallback(CommitIdentityActivity activity, UploadIdentityInfoReq req)
    {
        super();
        this.activity = activity;
        request = req;
    }

    @Override
    public void onSuccess(String imageUrl)
    {
        activity.runOnUiThread(new UploadSuccessRunnable(this, imageUrl));
    }

    @Override
    public void onFailure()
    {
        activity.runOnUiThread(new UploadFailureRunnable(this));
    }

}
