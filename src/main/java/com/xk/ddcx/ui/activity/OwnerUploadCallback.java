/*
 * Follows the same flow as the insured-image upload, but for the owner's image. The result is
 * posted to the UI thread. Success puts the URL into the shared request's owner field and submits
 * it; failure shows a toast.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.rest.model.UploadIdentityInfoReq;
import com.xk.ddcx.util.ImageUploader;

class OwnerUploadCallback implements ImageUploader.UploadCallback
{
    final CommitIdentityActivity activity;
    final UploadIdentityInfoReq request;

    OwnerUploadCallback(CommitIdentityActivity activity, UploadIdentityInfoReq req)
    {
        super();
        this.activity = activity;
        request = req;
    }

    @Override
    public void onSuccess(String imageUrl)
    {
        activity.runOnUiThread(new OwnerUploadSuccessRunnable(this,
                imageUrl));
    }

    @Override
    public void onFailure()
    {
        activity.runOnUiThread(new OwnerUploadFailureRunnable(this));
    }

}
