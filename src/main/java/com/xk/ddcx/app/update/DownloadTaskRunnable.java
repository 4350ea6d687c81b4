/*
 * Background task that downloads into ApkDownloader.apkFile's path and stores the result back
 * there. It then installs the file or, on a null result, sends code 15 to report failure.
 */
package com.xk.ddcx.app.update;

import android.os.Handler;
import android.os.Message;

final class DownloadTaskRunnable implements Runnable {

	final Handler handler;

	final String url;

	DownloadTaskRunnable(Handler handler, String url) {
		this.handler = handler;
		this.url = url;
	}

	@Override
	public void run() {
		ApkDownloader.apkFile = ApkDownloader.downloadFile(handler, url,
				ApkDownloader.apkFile.getAbsolutePath());

		if (ApkDownloader.apkFile != null) {
			ApkDownloader.installApk(ApkDownloader.apkFile);
		} else {
			Message msg = new Message();
			msg.what = 15;
			handler.sendMessage(msg);
		}

	}

}
