/*
 * Runs on the UI thread after the owner image uploads. The URL is set on the request before
 * uploadIdentityInfo is called, so the submitted request carries it.
 */
package com.xk.ddcx.ui.activity;

class OwnerUploadSuccessRunnable implements Runnable
{
    final String imageUrl;
    final OwnerUploadCallback callback;

    OwnerUploadSuccessRunnable(OwnerUploadCallback callback, String imageUrl)
    {
        super();
        this.callback = callback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run()
    {
        callback.activity.dimissLoadingDialog();
        callback.request.setOwnerImg(imageUrl);
        callback.activity.uploadIdentityInfo(callback.request);

    }

}
