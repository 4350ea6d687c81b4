/*
 * Button handler for the dialog shown when a series has no car models. The positive button calls
 * the number in the R.string.tousu_num resource, and the negative button closes the model picker.
 */
package com.xk.ddcx.car;

import android.content.Intent;
import android.net.Uri;

import com.chediandian.core.util.DialogUtil;
import com.xk.ddcx.R;

class CallServiceDialogListener implements DialogUtil.DialogButtonListener {

    final CarModelCallback carModelCallback;

    CallServiceDialogListener(CarModelCallback carModelCallback) {
        this.carModelCallback = carModelCallback;
    }

    @Override
    public void positiveButtonClick() {
        // ACTION_CALL places the call directly instead of opening the dialer, and Android needs
        // the CALL_PHONE permission for that.
        Intent intent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + carModelCallback.activity.getString(R.string.tousu_num)));
        carModelCallback.activity.startActivity(intent);
    }

    @Override
    public void negativeButtonClick() {
        carModelCallback.activity.finish();
    }
}
