/*
 * Does the same as the commercial listener, but for the mandatory expiry: it stores the picked
 * seconds, formats them times 1000 as yyyy-MM-dd, and shows that text.
 */
package com.xk.ddcx.ui.fragment;

import xiaoka.DatePicker;

class MandatoryDateListener implements DatePicker.DateSelectListener {

    final ModExpireDateFragment fragment;

    MandatoryDateListener(ModExpireDateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(long time) {
        fragment.mandatoryExpireTime = time;
        fragment.mandatoryExpireDateText = String.format("%tF",  1000L * time);
        fragment.mandatoryExpireDateView.setText(fragment.mandatoryExpireDateText);
    }
}
