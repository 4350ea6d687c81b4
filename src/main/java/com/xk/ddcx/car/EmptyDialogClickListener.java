/*
 * Dialog button handler whose click runs no code, so the button has no effect beyond what the
 * dialog does itself.
 */
package com.xk.ddcx.car;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {


    final AddOrEditCarActivity activity;

    EmptyDialogClickListener(AddOrEditCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }


}
