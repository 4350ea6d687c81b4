/*
 * Downloads an update APK over HTTP into the app's cache folder and opens the system installer for
 * it. startDownload runs first: it stores the context and target file statically and starts a
 * thread running DownloadTaskRunnable, which calls downloadFile and then installApk. downloadFile
 * streams the body to disk, sending percentages (what 0) and one completion message (what 1) to
 * the handler. Its static progress fields are shared by all calls and reset after each download.
 */
package com.xk.ddcx.app.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.xk.ddcx.rest.model.VersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.NumberFormat;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkDownloader {

	private static boolean completionSent = false;
	private static int progress = 0;
	private static int lastReportedProgress = 0;
	public static Context context;
	static File apkFile;

	public static File downloadFile(Handler handler, String url, String savePath) {
		File file = null;

		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			HttpResponse response;
			if (!(client instanceof HttpClient)) {
				response = client.execute(get);
			} else {
				response = NBSInstrumentation.execute(client, get);
			}
			InputStream is = response.getEntity().getContent();
			int length = (int) response.getEntity().getContentLength();
			file = new File(savePath);
			FileOutputStream fos = new FileOutputStream(file);
			int count = 0;// 已经下载的大小
			byte buf[] = new byte[1024];
			int downLoadFileSize = 0;
			do {
				int numread = is.read(buf);
				if (numread == -1) {
					break;
				}
				fos.write(buf, 0, numread);
				count += numread;
				downLoadFileSize = length;
				// Message.obtain leaves what at 0, the code DownloadProgressHandler reads as a
				// progress update.
				Message msg = Message.obtain();
				NumberFormat numberFormat = NumberFormat.getInstance();
				numberFormat.setMaximumFractionDigits(0);

				// without a content length (-1) there is no percentage to report
				progress = downLoadFileSize <= 0 ? 0 : Integer.parseInt(numberFormat
						.format((float) count / (float) downLoadFileSize * 100));
				// For example, 512 of 2048 bytes gives 25.0, which the format rounds to "25"
				// before parsing.
				msg.obj = progress;

				// report only when progress has advanced by more than 2 percent
				if (progress > lastReportedProgress + 2) {
					lastReportedProgress = progress;
					handler.sendMessage(msg);
				}
				// Sent at most once per download, since later reads keep progress at 100.
				if (progress == 100 && !completionSent) {
					completionSent = true;
					handler.sendEmptyMessage(1);
				}

			} while (true);
			// Covers downloads that never reach exactly 100, such as those with no content length.
			if (!completionSent) {
				handler.sendEmptyMessage(1);
			}
			completionSent = false;
			lastReportedProgress = 0;
			fos.flush();
			fos.close();
		} catch (Exception e) {
			// A null result makes DownloadTaskRunnable report failure; the counters are reset as
			// they are on success.
			file = null;
			completionSent = false;
			lastReportedProgress = 0;
		}
		return file;
	}

	public static void startDownload(String url, Context context,
			Handler handler, NotificationManager notificationManager,
			Notification notification, VersionInfo versionInfo) {
		ApkDownloader.context = context;
		// the app's own folder, which no other app can write to
		apkFile = new File(
				context.getCacheDir(), "new.apk");
		if (apkFile.exists()) {
			apkFile.delete();
			apkFile = new File(context.getCacheDir(),
					"new.apk");
		}

		new Thread(new DownloadTaskRunnable(handler, url)).start();
	}

	/**
	 * Uses the context saved by startDownload; the FileProvider URI plus the read grant let the
	 * installer open the cached file.
	 */
	static void installApk(File file) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setDataAndType(FileProvider.getUriForFile(context, "com.xk.ddcx.update", file), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

}
