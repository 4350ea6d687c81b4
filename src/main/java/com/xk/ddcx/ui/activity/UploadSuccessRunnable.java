/*
 * Runs on the UI thread after the insured image uploads. It sets the URL on the shared request
 * first, then submits the request through uploadIdentityInfo.
 */
package com.xk.ddcx.ui.activity;

class UploadSuccessRunnable implements Runnable
{
    final IdentityUploadCallback uploader;
    final String imageUrl;

    UploadSuccessRunnable(IdentityUploadCallback callback, String imageUrl)
    {
        super();
        uploader = callback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run()
    {
        uploader.activity.dimissLoadingDialog();
        uploader.request.setInsuredImg(imageUrl);
        uploader.activity.uploadIdentityInfo(uploader.request);
    }

}
