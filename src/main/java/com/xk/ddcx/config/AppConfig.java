/*
 * Settings are computed once, when the class first loads, and that needs XKApplication's instance.
 * BASE_URL is endpoint plus "/" and does not follow later changes to endpoint.
 */
package com.xk.ddcx.config;

import com.xk.ddcx.app.XKApplication;
import com.xk.ddcx.util.ConfigUtil;

import java.io.File;

public class AppConfig {
    public static String endpoint = ConfigUtil.getString(XKApplication.getInstance(), "endpoint");

    public static final String BASE_URL = endpoint + "/";

    public static final String PREFS_NAME = "ddcx_prefs";

    public static final File IMAGE_DIR = new File(XKApplication.getInstance().getCacheDir(), "images");
}
