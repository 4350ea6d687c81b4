/*
 * UI-thread task for a failed licence upload that hides the loading dialog and shows an
 * upload-failed toast.
 */
package com.xk.ddcx.car;

import com.xk.ddcx.util.ToastUtil;

class LicenseUploadFailure implements Runnable {
    final LicenseUploadCallback owner;

    LicenseUploadFailure(LicenseUploadCallback wrapper) {
        owner = wrapper;
    }

    @Override
    public void run() {
        owner.activity.dimissLoadingDialog();
        ToastUtil.show("上传失败");
    }
}
