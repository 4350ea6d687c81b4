/*
 * Handles the version check for MainActivity. Success sets XKApplication.enabled and, when an
 * update is flagged, opens the update dialog activity; a business error retries the check through
 * VersionRetryRunnable after 2000 ms.
 */
package com.xk.ddcx.ui;

import android.content.Context;
import android.content.Intent;

import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.app.update.DialogActivity;
import com.xk.ddcx.rest.BaseCallback;
import com.xk.ddcx.rest.model.RestError;
import com.xk.ddcx.rest.model.VersionInfo;

 class VersionCallback extends BaseCallback<VersionInfo> {

    final MainActivity activity;

     VersionCallback(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onBusinessError(RestError e) {
        activity.handler.postDelayed(new VersionRetryRunnable(this), 2000L);
    }

    @Override
    public void onSuccess(VersionInfo versionInfo, retrofit.client.Response response) {
        // Set before the update test, so it is true after any successful reply, whether or not an
        // update exists.
        XKApplication.enabled = true;

        // Any non-zero updateStatus opens the dialog; 0 opens nothing.
        if (versionInfo.getUpdateStatus() != 0) {
            Intent intent;
            //update dialog
            intent = new Intent(activity, DialogActivity.class);
            intent.putExtra("mVersionInfo", versionInfo);
            // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing DialogActivity
            // instead of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }

    }
}
