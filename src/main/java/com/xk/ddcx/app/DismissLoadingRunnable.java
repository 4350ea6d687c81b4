/*
 * Runnable that hides the given BaseActivity's loading view when run.
 */
package com.xk.ddcx.app;

class DismissLoadingRunnable implements Runnable {

	final BaseActivity activity;

	DismissLoadingRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissLoadingView();
	}

}
