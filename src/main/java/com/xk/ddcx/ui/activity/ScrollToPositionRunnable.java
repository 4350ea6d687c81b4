/*
 * Scrolls the insurance screen's company tab strip to a fixed position when run, so the scroll can
 * be posted as a task.
 */
package com.xk.ddcx.ui.activity;

class ScrollToPositionRunnable implements Runnable {
    final SelectInsuranceActivity activity;
    final int position;

    ScrollToPositionRunnable(SelectInsuranceActivity selectInsuranceActivity, int position) {
        activity = selectInsuranceActivity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.slidingTabs.scollToPosition(position);
    }
}
