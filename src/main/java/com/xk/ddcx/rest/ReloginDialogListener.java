/*
 * Button listener for the kicked-out dialog; either button launches MainActivity with the
 * application context, so the choice between them leads to the same result.
 */
package com.xk.ddcx.rest;

import com.chediandian.core.dialog.DialogUtils;
import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.ui.MainActivity;

class ReloginDialogListener implements DialogUtils.DialogButtonListener {
    final BaseCallback owner;

    ReloginDialogListener(BaseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void positiveButtonClick() {
        MainActivity.launch(XKApplication.getInstance());
    }

    @Override
    public void negativeButtonClick() {
        MainActivity.launch(XKApplication.getInstance());
    }
}
