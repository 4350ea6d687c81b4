/*
 * UI-thread task for a failed ID card upload that closes the loading dialog and shows an
 * upload-failed toast.
 */
package com.xk.ddcx.car;

import com.xk.ddcx.util.ToastUtil;

class IdcardUploadFailure implements Runnable {
    final IdcardUploadCallback owner;

    IdcardUploadFailure(IdcardUploadCallback wrapper) {
        owner = wrapper;
    }

    @Override
    public void run() {
        owner.activity.dimissLoadingDialog();
        owner.activity.dimissLoadingDialog();
        ToastUtil.show("上传失败");
    }
}
