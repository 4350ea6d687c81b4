/*
 * Counts started minus stopped activities to tell when the app goes to the back or comes to the
 * front, and switches UserManager's audit polling off or on to match. Only the start and stop
 * callbacks do work. They share the count and two flags, and depend on the system calling them in
 * lifecycle order.
 */
package com.xk.ddcx.app;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.xk.ddcx.manager.UserManager;

/**
 * 监听APP 前后台。
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AppVisibilityCallbacks implements Application.ActivityLifecycleCallbacks {

    private int activityCount;

    /**
     * False until the first start, so launching the first activity is not reported as a return to
     * the front.
     */
    private boolean wasStarted;

    private boolean isConfigChanging;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++activityCount;
        // For example, a stop taking the count from 1 to 0 and then a start taking it from 0 to 1
        // fires this, unless that stop was for a configuration change.
        if (wasStarted && activityCount == 1 && !isConfigChanging) {
            onAppForeground(activity);
        }

        wasStarted = true;
        isConfigChanging = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onActivityStopped(Activity activity) {
        --activityCount;
        // a screen stopped for a configuration change starts again at once: the app stays in front
        if (activityCount == 0 && !activity.isChangingConfigurations()) {
            onAppBackground(activity);
        }

        isConfigChanging = activity.isChangingConfigurations();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    public void onAppForeground(Activity activity) {
        UserManager.getInstance().startAuditPolling();
    }

    public void onAppBackground(Activity activity) {
        UserManager.getInstance().stopAuditPolling();
    }


}
