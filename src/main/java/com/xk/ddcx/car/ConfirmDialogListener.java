/*
 * Dialog button handler whose click asks AddOrEditCarActivity to delete the current car through
 * its deleteCar method.
 */
package com.xk.ddcx.car;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {


    final AddOrEditCarActivity activity;

    ConfirmDialogListener(AddOrEditCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.deleteCar();
    }


}
