/*
 * Click handler for a BaseActivity's navigation control: it records the click for tracing, runs
 * the activity's own navigation hook, then closes the activity.
 */
package com.xk.ddcx.app;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActivityNavigationClickListener implements View.OnClickListener {

	final BaseActivity activity;

	ActivityNavigationClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.onNavigationOnClick();
		activity.finish();
	}

}
