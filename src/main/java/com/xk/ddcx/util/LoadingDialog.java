/*
 * Keeps one app-wide loading dialog in a static field. Show builds a fresh non-cancelable dialog
 * unless one is already showing. Dismiss or the dismiss listener clears the field, so the next
 * show starts over.
 */
package com.xk.ddcx.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.xk.ddcx.R;

public class LoadingDialog {
    static Dialog dialog;

    public static void show(Context context) {
        if (context == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loadingdialog, null);
        dialog = new Dialog(context, R.style.selectorDialog);
        dialog.setContentView(v);
        dialog.setCancelable(false);
        // With a non-Activity context the dialog is built and stored but never shown, so a later
        // show call replaces it.
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        // only an alive activity can host the dialog
        if (activity != null && !activity.isFinishing() && !activity.isRestricted()) {
            dialog.setOnDismissListener(new LoadingDismissListener());
            dialog.show();
        }

    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
