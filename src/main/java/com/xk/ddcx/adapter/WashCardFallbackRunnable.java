/*
 * Switches the wash card choice to B after WashCardACheckedListener finds card A over balance.
 */
package com.xk.ddcx.adapter;

class WashCardFallbackRunnable implements Runnable {
	final WashCardACheckedListener listener;
	WashCardFallbackRunnable(WashCardACheckedListener listener) {
		this.listener = listener;
	}
	
    @Override
    public void run() {
        listener.holder.rbB.setChecked(true);
    }
}
