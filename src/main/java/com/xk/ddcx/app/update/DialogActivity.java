/*
 * Shows the app-update prompt as a dialog that cannot be cancelled, built from the VersionInfo in
 * the launching intent. The update button's listener gets this activity and the dialog.
 * downloadApk sets a download flag in default shared preferences and posts a notification. It then
 * hands that notification, its manager, a DownloadProgressHandler and the version data to
 * ApkDownloader.
 */
package com.xk.ddcx.app.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.xk.ddcx.R;
import com.xk.ddcx.rest.model.VersionInfo;

/**
 * The update dialog. Update status 2 is a forced update: its second button exits the app instead
 * of closing the dialog.
 */
public class DialogActivity extends Activity {
    VersionInfo versionInfo;
    Notification notification;
    NotificationManager notificationManager;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a VersionInfo under "mVersionInfo". Without it the getVersion and
        // getUpdateStatus calls below throw a NullPointerException.
        versionInfo = (VersionInfo) getIntent().getSerializableExtra("mVersionInfo");
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Dialog dialog = new Dialog(this, R.style.selectorDialog);
        dialog.setContentView(R.layout.dialog_update);
        // Back presses cannot close the dialog, so the user must press one of its two buttons.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tv_update_message)).setText(getString(R.string.update_message, versionInfo.getVersion()));
        dialog.findViewById(R.id.btn_update).setOnClickListener(new DownloadClickListener(this, dialog));
        TextView cancel = (TextView) dialog.findViewById(R.id.btn_update_cancel);
        // Status 2 relabels the second button as exit. Any other status, such as 1, keeps it as a
        // plain dismiss.
        if (versionInfo.getUpdateStatus() == 2) {
            cancel.setText(R.string.update_exit);
            cancel.setOnClickListener(new ExitClickListener(this));
        } else {
            cancel.setOnClickListener(new DismissDialogClickListener(this, dialog));
        }
        dialog.show();
    }

    /**
     * Downloads the APK with a progress notification; the download installs it when done.
     */
    void downloadApk(String url) {
        // commit writes the "ifdownload" flag synchronously, before the notification and download
        // start.
        preferences.edit().putBoolean("ifdownload", true).commit();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContent(new RemoteViews(getPackageName(), R.layout.notification_download))
                .build();
        // Id 0 names this notification. Any later notify with id 0 replaces it instead of adding a
        // second one.
        notificationManager.notify(0, notification);
        ApkDownloader.startDownload(url, getApplicationContext(), new DownloadProgressHandler(this), notificationManager, notification, versionInfo);
    }
}
