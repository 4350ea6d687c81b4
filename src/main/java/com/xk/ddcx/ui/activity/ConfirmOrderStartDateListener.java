/*
 * Records the start date picked in the date picker on ConfirmOrderActivity: the raw seconds
 * timestamp goes in startDate, and its yyyy-MM-dd form goes in startDateText and the start-date
 * view.
 */
package com.xk.ddcx.ui.activity;

import xiaoka.DatePicker;

class ConfirmOrderStartDateListener implements DatePicker.DateSelectListener {

    final ConfirmOrderActivity activity;

    ConfirmOrderStartDateListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(long timestamp) {
        activity.startDate = timestamp;
        // timestamp is in seconds
        activity.startDateText = String.format("%tF", timestamp * 1000L);
        activity.startDateView.setText(activity.startDateText);
    }
}
