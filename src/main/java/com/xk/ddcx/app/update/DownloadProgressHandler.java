/*
 * Handler that receives download events from ApkDownloader and DownloadTaskRunnable and shows them
 * through the DialogActivity's notification and toasts. Code 0 carries an Integer percentage in
 * obj and redraws the notification's text and progress bar, whose maximum is 100. Code 1 means
 * finished and code 15 means failed. Both clear the ifdownload preference, but only code 1 cancels
 * the notification.
 */
package com.xk.ddcx.app.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.xk.ddcx.R;

class DownloadProgressHandler extends Handler {

	final DialogActivity activity;

	DownloadProgressHandler(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.notification.contentView.setTextViewText(
					R.id.content_view_text1,
					"示例应用"
							+ activity.versionInfo.getVersion() + "下载中 "
							+ ((Integer) msg.obj).intValue() + "%");
			activity.notification.contentView.setProgressBar(R.id.content_view_progress,
					100, ((Integer) msg.obj).intValue(), false);
			activity.notificationManager.notify(0, activity.notification);
			break;
		case 1:
			Toast.makeText(activity,
					"下载完成", Toast.LENGTH_SHORT).show();
			activity.preferences.edit().putBoolean("ifdownload", false).commit();
			activity.notificationManager.cancel(0);
			break;
		case 15:
			activity.preferences.edit().putBoolean("ifdownload", false).commit();
			Toast.makeText(activity.getApplicationContext(), "下载失败",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}

}
