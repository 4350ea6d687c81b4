/*
 * Application subclass that, at process start, stores itself and a new RestClient in static fields
 * for global access. It installs LeakCanary unless the configured mode is 0, and registers
 * AppVisibilityCallbacks on API 14 and up. It also carries an InvalidPayInfo through its getter
 * and setter.
 */
package com.xk.ddcx.app;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

import com.squareup.leakcanary.LeakCanary;
import com.xk.ddcx.rest.RestClient;
import com.xk.ddcx.rest.model.InvalidPayInfo;
import com.xk.ddcx.util.ConfigUtil;

public class XKApplication extends Application {

    /**
     * Set in onCreate, so getInstance and getRestClient return null if called before onCreate
     * runs.
     */
    private static XKApplication instance;

    private static RestClient restClient;

    private InvalidPayInfo invalidPayInfo;


    public InvalidPayInfo getInvalidPayInfo() {
        return invalidPayInfo;
    }

    public void setInvalidPayInfo(InvalidPayInfo invalidPayInfo) {
        this.invalidPayInfo = invalidPayInfo;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        restClient = new RestClient();

        if (XKApplication.this.getMode() != 0) {
            //内存泄漏监控
            // Dalvik heap memory leak
            LeakCanary.install(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new AppVisibilityCallbacks());
        }

    }

    public static RestClient getRestClient() {
        return restClient;
    }

    public static XKApplication getInstance() {
        return instance;
    }

    public int getMode() {
        return  ConfigUtil.getInt(this, "mode");
    }


    public static boolean enabled = true;

}
