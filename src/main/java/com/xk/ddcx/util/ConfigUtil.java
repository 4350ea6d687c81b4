/*
 * Loads assets/config.properties on the first lookup and serves later keys from the cached
 * Properties; an unreadable file throws IllegalStateException.
 */
package com.xk.ddcx.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the app settings from assets/config.properties.
 */
public class ConfigUtil {
    private static Properties properties;

    public static String getString(Context context, String key) {
        if (properties == null) {
            Properties loaded = new Properties();
            try {
                InputStream in = context.getAssets().open("config.properties");
                loaded.load(in);
                in.close();
            } catch (IOException e) {
                throw new IllegalStateException("config.properties can't be read", e);
            }
            // Assigned only after a full load, so a failed read leaves the cache null and the next
            // call tries again.
            properties = loaded;
        }
        return properties.getProperty(key);
    }

    public static int getInt(Context context, String key) {
        // A missing key gives null, and parseInt then throws NumberFormatException.
        return Integer.parseInt(getString(context, key));
    }
}
