/*
 * Runnable that opens MainActivity from SpalshActivity, finishes the splash screen, and passes 0
 * for both transition animations so none plays.
 */
package com.xk.ddcx.app;

import com.xk.ddcx.ui.MainActivity;

class SplashNavigationRunnable implements Runnable {

	final SpalshActivity activity;

	SplashNavigationRunnable(SpalshActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.start(activity);
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

}
