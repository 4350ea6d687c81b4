/*
 * UI-thread step after the ID card image uploads. It hides the loading dialog, stores the uploaded
 * URL on the audit bean, then posts the audit with the same submit flag.
 */
package com.xk.ddcx.car;

class IdcardImageUpdater implements Runnable {
    final IdcardUploadCallback owner;
    final String imageUrl;

    IdcardImageUpdater(IdcardUploadCallback wrapper, String url) {
        owner = wrapper;
        imageUrl = url;
    }

    @Override
    public void run() {
        owner.activity.dimissLoadingDialog();
        owner.bean.setIdcardImg(imageUrl);
        owner.activity.postAudit(owner.bean, owner.isSubmit);
    }
}
