package com.xk.ddcx.ui.activity;

import com.xk.ddcx.dialog.SelectGetLicenseImgMethodDialog;

class PhotoSourceDialogListener implements SelectGetLicenseImgMethodDialog.ActionListener {
    final PictureBaseActivity activity;
    final int galleryCode;
    final int takePhotoCode;

    /**
     * i is the take-photo request code and i2 the gallery code. Each goes to the matching activity
     * call.
     */
    PhotoSourceDialogListener(PictureBaseActivity pictureBaseActivity, int i, int i2) {
        activity = pictureBaseActivity;
        takePhotoCode = i;
        galleryCode = i2;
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
