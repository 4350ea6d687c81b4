/*
 * Click handler that records the click for tracing, dismisses the given dialog, and then finishes
 * the DialogActivity, closing both the prompt and its screen.
 */
package com.xk.ddcx.app.update;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogClickListener implements View.OnClickListener {

	final DialogActivity activity;

	final Dialog dialog;

	DismissDialogClickListener(DialogActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		dialog.dismiss();
		activity.finish();
	}

}
