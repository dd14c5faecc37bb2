/*
 * Stores and reads primitive values in Android SharedPreferences under caller-given keys. The
 * overloads without a mode argument all use one file named "OBJECT", which is opened on first use
 * and kept in a static field. The overloads that take mode open the preferences file with that
 * name on each call. Every write goes through Editor.commit(), which saves to disk before
 * returning. The String and long writers turn exceptions into a false result, while the int, float
 * and boolean writers return nothing and let exceptions reach the caller. Readers return the given
 * default when the key is absent.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

import android.content.Context;
import android.content.SharedPreferences;

public class LorasSPUtil {
    /**
     * Cached handle to the "OBJECT" file, shared by every overload without a mode argument; it
     * stays null until the first call to getSharedPreferences(Context).
     */
    private static SharedPreferences persistSharedPreferences;

    /**
     * Synchronized so that two threads arriving together create the cache only once. The context
     * from the first call is the one that opens the file, and contexts passed later are not used
     * once the field is set.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (persistSharedPreferences == null) {
            persistSharedPreferences = context.getSharedPreferences("OBJECT", Context.MODE_PRIVATE);
        }
        return persistSharedPreferences;
    }

    /**
     * The public overloads pass their mode argument here as the file name. The file is opened with
     * MODE_PRIVATE on every call and is not cached.
     */
    private static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Returns true once commit has run, whatever commit itself reports; only an exception thrown
     * while opening or editing gives false.
     */
    public static boolean putStringValueByKey(Context context, String key, String value) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            // commit writes the change to disk before returning, so the value is stored by the
            // time this method returns.
            editor.putString(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String getStringFromSharedPreference(Context context, String key, String defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences != null) {
            // getString throws ClassCastException if the key holds a non-String value, for example
            // one stored under the same key by putLongValueByKey; nothing here catches it.
            return preferences.getString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static boolean putLongValueByKey(Context context, String key, long value) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            editor.putLong(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static long getLongFromSharedPreference(Context context, String key, long defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences != null) {
            // As with the other readers, a key stored with a different type throws instead of
            // returning the default.
            return preferences.getLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Unlike the String and long writers, this has no try/catch and no result, so a failure
     * reaches the caller as an exception.
     */
    public static void putIntValueByKey(Context context, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key, value).commit();
    }

    public static int getIntValueByKey(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static void putFloatValueByKey(Context context, String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putFloat(key, value).commit();
    }

    /**
     * The default is an int widened to float for getFloat; a default of 3 comes back as 3.0f when
     * the key is missing.
     */
    public static float getFloatValueByKey(Context context, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences != null) {
            return preferences.getFloat(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static void putBooleanByKey(Context context, String key, boolean value) {
        // Despite its name, this variable holds the SharedPreferences itself, and edit() on the
        // next line starts a fresh Editor for this one write.
        SharedPreferences editor = getSharedPreferences(context);
        editor.edit().putBoolean(key, value).commit();
    }

    public static boolean getBooleanByKey(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * Works like the overload without mode, but mode names the file. The same key under different
     * mode strings therefore holds separate values: key "a" written under mode "x" is not visible
     * through the getters without mode, which read "OBJECT".
     */
    public static boolean putStringValueByKey(Context context, String mode, String key, String value) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context, mode).edit();
            editor.putString(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Reads from the file named by mode, so it only sees values written with the same mode string.
     */
    public static String getStringFromSharedPreference(Context context, String mode, String key, String defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, mode);
        if (preferences != null) {
            return preferences.getString(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static boolean putLongValueByKey(Context context, String mode, String key, long value) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context, mode).edit();
            editor.putLong(key, value).commit();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static long getLongFromSharedPreference(Context context, String mode, String key, long defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, mode);
        if (preferences != null) {
            return preferences.getLong(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    /**
     * No exception handling here either, matching the int writer without mode.
     */
    public static void putIntValueByKey(Context context, String mode, String key, int value) {
        SharedPreferences.Editor editor = getSharedPreferences(context, mode).edit();
        editor.putInt(key, value).commit();
    }

    public static int getIntValueByKey(Context context, String mode, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, mode);
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static void putFloatValueByKey(Context context, String mode, String key, float value) {
        SharedPreferences.Editor editor = getSharedPreferences(context, mode).edit();
        editor.putFloat(key, value).commit();
    }

    /**
     * The int default is widened to float, as in the version without mode.
     */
    public static float getFloatValueByKey(Context context, String mode, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, mode);
        if (preferences != null) {
            return preferences.getFloat(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

    public static void putBooleanByKey(Context context, String mode, String key, boolean value) {
        SharedPreferences editor = getSharedPreferences(context, mode);
        editor.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns the default both when the key is absent in the file named by mode and when that file
     * has never been written.
     */
    public static boolean getBooleanByKey(Context context, String mode, String key, boolean defaultValue) {
        SharedPreferences preferences = getSharedPreferences(context, mode);
        if (preferences != null) {
            return preferences.getBoolean(key, defaultValue);
        } else {
            return defaultValue;
        }
    }

}
