/*
 * Runs on the UI thread after a failed insured-image upload: it hides the loading dialog and shows
 * a failure toast without submitting anything.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.util.ToastUtil;

class UploadFailureRunnable implements Runnable
{
    final IdentityUploadCallback uploader;

    UploadFailureRunnable(IdentityUploadCallback callback)
    {
        super();
        uploader = callback;
    }

    @Override
    public void run()
    {
        uploader.activity.dimissLoadingDialog();
        ToastUtil.show("上传失败");
    }

}
