package com.xk.ddcx.adapter;

/**
 * Checks rbB later, so the fallback happens outside the change callback.
 */
class WashCardUncheckRunnable implements Runnable {
	final WashCardCheckedListener listener;
	WashCardUncheckRunnable(WashCardCheckedListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void run() {
        listener.holder.rbB.setChecked(true);
    }
}
