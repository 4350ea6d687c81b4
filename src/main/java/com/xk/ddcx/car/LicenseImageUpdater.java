/*
 * UI-thread step after the licence image uploads. It hides the loading dialog, stores the URL on
 * the bean, then re-enters uploadImagesAndAudit with the same submit flag.
 */
package com.xk.ddcx.car;

class LicenseImageUpdater implements Runnable {
    final LicenseUploadCallback owner;
    final String imageUrl;

    LicenseImageUpdater(LicenseUploadCallback wrapper, String url) {
        owner = wrapper;
        imageUrl = url;
    }

    @Override
    public void run() {
        owner.activity.dimissLoadingDialog();
        owner.bean.setLicenseImg(imageUrl);
        owner.activity.uploadImagesAndAudit(owner.bean, owner.isSubmit);
    }
}
