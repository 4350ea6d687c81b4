/*
 * Shows short toasts with the application context, so callers need no activity; the resource
 * overload resolves the string first.
 */
package com.xk.ddcx.util;

import android.widget.Toast;

import com.xk.ddcx.app.XKApplication;

public class ToastUtil {

    public static void show(String message) {
        Toast.makeText(XKApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(XKApplication.getInstance().getString(resId));
    }
}
