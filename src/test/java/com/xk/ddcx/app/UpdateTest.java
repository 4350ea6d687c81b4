/*
 * Tests the update offer that MainActivity raises at start: after startApp, the test waits for the
 * next started activity, which must be DialogActivity. That activity's dialog either starts the
 * download or is dismissed. The download test follows the package through a progress notification,
 * the 下载完成 toast and an install intent, then opens the saved file as a zip to check its contents.
 */
package com.xk.ddcx.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.xk.ddcx.AppTest;
import com.xk.ddcx.R;
import com.xk.ddcx.app.update.DialogActivity;
import com.xk.ddcx.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

public class UpdateTest extends AppTest {

    @Test
    public void newerVersionIsOfferedAndDownloadedWithProgress() throws Exception {
        MainActivity main = startApp();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        DialogActivity update = next(main, DialogActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_update).performClick();

        NotificationManager notifications = (NotificationManager) update.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is showing while the download runs, and it is gone once the
        // completion toast appears.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // the server streams the package without a length: the download still completes
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The install intent is started from the application context, not from DialogActivity, so
        // the test reads it from the application's shadow.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // handed over from the app's own cache folder, which the installer reads through the grant
        assertEquals("content://com.xk.ddcx.update/update/new.apk", install.getDataString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Opening new.apk as a ZipFile fails unless the archive is complete. The notes entry holds
        // 4096 copies of a 12-character line: 4096 × 12 = 49152 bytes.
        try (ZipFile apk = new ZipFile(new File(update.getCacheDir(), "new.apk"))) {
            assertEquals(4096 * "version 1.1\n".length(), apk.getEntry("assets/notes.txt").getSize());
        }
    }

    @Test
    public void laterClosesTheOptionalUpdate() throws Exception {
        MainActivity main = startApp();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        DialogActivity update = next(main, DialogActivity.class);
        // The cancel button closes the dialog and finishes DialogActivity without starting any
        // download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_update_cancel).performClick();
        assertTrue(update.isFinishing());
    }
}
