/*
 * Click handler that records the click for tracing and then ends the whole process with
 * System.exit(0), not just the activity.
 */
package com.xk.ddcx.app.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ExitClickListener implements View.OnClickListener {

	final DialogActivity activity;

	ExitClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		System.exit(0);
	}

}
