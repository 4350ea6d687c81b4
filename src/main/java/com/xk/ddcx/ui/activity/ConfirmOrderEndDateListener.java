/*
 * Records the end date picked in the date picker on ConfirmOrderActivity: the raw seconds
 * timestamp goes in endDate, and its yyyy-MM-dd form goes in endDateText and the end-date view.
 */
package com.xk.ddcx.ui.activity;

import xiaoka.DatePicker;

class ConfirmOrderEndDateListener implements DatePicker.DateSelectListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderEndDateListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(long timestamp) {
        activity.endDate = timestamp;
        // timestamp is in seconds
        activity.endDateText = String.format("%tF", timestamp * 1000L);
        activity.endDateView.setText(activity.endDateText);
    }
}
