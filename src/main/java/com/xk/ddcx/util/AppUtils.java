/*
 * Helpers around installed packages: reading this app's version name for display, checking whether
 * another package is installed, launching it, or opening its store page. Both launching methods
 * add FLAG_ACTIVITY_NEW_TASK so that a non-activity context can start them.
 */
package com.xk.ddcx.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtils {
    /**
     * The partner app that the coupon screens open.
     */
    public static final String PACKAGE_NAME = "com.xk.carwash";

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // With an empty version, getAppInfo shows "版本 " followed by nothing.
            return "";
        }
    }

    public static String getAppInfo(Context context) {
        return "版本 " + getVersionName(context);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        // Precondition: the package is installed and has a launcher activity. Otherwise
        // getLaunchIntentForPackage returns null, which the next line dereferences.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the app's page in the app store, where it is downloaded.
     */
    public static void downloadApp(Context context, String packageName) {
        // The market: scheme needs a store app to handle it; with none installed, startActivity
        // throws ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
