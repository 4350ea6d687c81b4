/*
 * Runs on the UI thread after a failed owner-image upload: it hides the loading dialog and shows a
 * failure toast, and nothing is submitted.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.util.ToastUtil;

class OwnerUploadFailureRunnable implements Runnable
{
    final OwnerUploadCallback callback;

    OwnerUploadFailureRunnable(OwnerUploadCallback callback)
    {
        super();
        this.callback = callback;
    }

    @Override
    public void run()
    {
        callback.activity.dimissLoadingDialog();
        ToastUtil.show("上传失败");
    }

}
