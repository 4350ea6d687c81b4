/*
 * Forwards the photo source dialog's choice to the picture activity. Gallery calls pickImage and
 * camera calls takePhoto, each with the request code given at construction.
 */
package com.xk.ddcx.ui.activity;

import com.xk.ddcx.dialog.SelectGetLicenseImgMethodDialog;

class PhotoSourceDialogListener implements SelectGetLicenseImgMethodDialog.ActionListener {
    final PictureBaseActivity activity;
    final int galleryCode;
    final int takePhotoCode;

    /**
     * Each request code goes to the matching activity call.
     */
    PhotoSourceDialogListener(PictureBaseActivity pictureBaseActivity, int takePhotoCode, int galleryCode) {
        activity = pictureBaseActivity;
        // Note the parameter order: takePhotoCode comes before galleryCode, the reverse of the
        // field order.
        this.takePhotoCode = takePhotoCode;
        this.galleryCode = galleryCode;
    }

    @Override
    public void onCallGallery() {
        activity.pickImage(galleryCode);
    }

    @Override
    public void onTakePhoto() {
        activity.takePhoto(takePhotoCode);
    }
}
