/*
 * Thin wrappers over the app's private, named shared-preferences file. Each put opens an editor,
 * writes one key and commits synchronously. Each get reads its key with a fixed default.
 */
package com.xk.ddcx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xk.ddcx.config.AppConfig;

public class UserPrefs {
    /**
     * Every method uses this one file name, so keys from all callers share one namespace.
     */
    private static final String prefsName = AppConfig.PREFS_NAME;
    public static SharedPreferences getPrefs(Context context){
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }
    public static void putInt(Context context, String key, int val){
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static int getInt(Context context, String key){
        SharedPreferences prefs = getPrefs(context);
        // Missing int keys read as 0.
        return prefs.getInt(key, 0);
    }

    public static void putString(Context context, String key, String val){
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, val);
        editor.commit();
    }

    public static String getString(Context context, String key){
        SharedPreferences prefs = getPrefs(context);
        // Missing strings come back as null, not an empty string, so callers must check for null.
        return prefs.getString(key, null);
    }

    public static void putLong(Context context, String key, long val){
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, val);
        editor.commit();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static long getLong(Context context, String key){
        return getPrefs(context).getLong(key, 0);
    }
}
