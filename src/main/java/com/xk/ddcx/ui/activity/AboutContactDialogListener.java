/*
 * Handles the buttons of the about screen's contact dialog: confirming dials the contact_text
 * string resource through AboutXiaoKaActivity.dialContact, and cancelling does nothing.
 */
package com.xk.ddcx.ui.activity;

import com.chediandian.core.widget.dialog.DialogButtonListener;
import com.xk.ddcx.R;

class AboutContactDialogListener implements DialogButtonListener {

    final AboutXiaoKaActivity activity;

    AboutContactDialogListener(AboutXiaoKaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positiveButtonClick() {
        AboutXiaoKaActivity.dialContact(activity, activity.getString(R.string.contact_text));
    }

    @Override
    public void negativeButtonClick() {

    }
}
