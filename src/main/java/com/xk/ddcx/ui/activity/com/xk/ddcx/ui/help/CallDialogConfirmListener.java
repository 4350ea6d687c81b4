/*
 * Confirm button of the order call dialog: it opens the phone dialer with the number from the
 * tousu_num string resource, then dismisses the dialog.
 */
package com.xk.ddcx.ui.activity.com.xk.ddcx.ui.help;

import android.view.View;

import com.chediandian.core.widget.dialog.ActionDialog;
import com.xk.ddcx.R;

class CallDialogConfirmListener implements ActionDialog.OnButtonClickListener {

    final OrderDetailBase owner;

    CallDialogConfirmListener(OrderDetailBase base) {
        super();
        owner = base;
    }

    @Override
    public void onClick(View view, ActionDialog dialog) {
        owner.dialNumber(owner.activity.getString(R.string.tousu_num));
        dialog.dismiss();
    }

}
