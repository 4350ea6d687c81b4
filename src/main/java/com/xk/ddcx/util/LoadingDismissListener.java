/*
 * Clears LoadingDialog's static reference whenever its dialog is dismissed, by any path.
 */
package com.xk.ddcx.util;

import android.content.DialogInterface;

final class LoadingDismissListener implements DialogInterface.OnDismissListener {
    LoadingDismissListener() {
    }

    public void onDismiss(DialogInterface dialog) {
        LoadingDialog.dialog = null;
    }
}
