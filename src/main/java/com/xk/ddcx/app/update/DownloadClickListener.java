/*
 * Click handler that passes the download URL from the DialogActivity's versionInfo to its
 * downloadApk, then dismisses the dialog and finishes the activity.
 */
package com.xk.ddcx.app.update;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DownloadClickListener implements View.OnClickListener {

	final DialogActivity activity;

	final Dialog dialog;

	DownloadClickListener(DialogActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.downloadApk(activity.versionInfo.getDownloadUrl());
		dialog.dismiss();
		activity.finish();
	}

}
