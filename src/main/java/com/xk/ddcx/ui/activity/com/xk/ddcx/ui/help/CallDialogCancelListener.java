/*
 * Cancel button of the order call dialog: it only dismisses the dialog, with no other effect on
 * the order screen.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.view.View;

import com.chediandian.core.widget.dialog.ActionDialog;

class CallDialogCancelListener implements ActionDialog.OnButtonClickListener {
    final OrderDetailBase owner;

    CallDialogCancelListener(OrderDetailBase base) {
        super();
        owner = base;
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        dialog.dismiss();
    }

}
