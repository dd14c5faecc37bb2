/*
 * Reads and writes single key/value pairs in Android SharedPreferences. They go either to a shared
 * file named "OBJECT" or to a file the caller names. The "OBJECT" instance is fetched once under a
 * class lock and cached in a static field, so later calls do not use the Context they pass to
 * reach it. Named files are looked up on every call. Every write uses commit(), which writes
 * synchronously and blocks the calling thread until the data is saved. The String and long writers
 * return false only if an exception is thrown; the int, float and boolean writers return nothing
 * and let exceptions propagate.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class LorasSPUtil {

    /**
     * Set on the first call to the one-argument getSharedPreferences and then kept for the life of
     * the process.
     */
    private static SharedPreferences preferences;

    /**
     * synchronized so that two threads racing on the first call do not both assign the field.
     * After that, the cached instance is returned whichever Context is passed. A null context on
     * the first call throws NullPointerException.
     */
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("OBJECT", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Not cached here; each call asks the Context, which on Android keeps its own cache per file
     * name.
     */
    private static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 保存String字符<String key,String value> 键值对到SharedPreference
     *
     * @param mContext
     * @param key
     * @param value
     */
    public static boolean putStringValueByKey(Context mContext, String key, String value) {
        boolean result = true;
        try {
            // A null Context on first use throws inside the try, so this method returns false
            // instead of crashing.
            SharedPreferences preferences = getSharedPreferences(mContext);
            Editor editor = preferences.edit();
            // commit() writes to disk before returning, so calls on the main thread block it for
            // the length of the write.
            editor.putString(key, value).commit();
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * 根据String对应的key去取得相应的value
     *
     * @param mContext
     * @param key
     * @param defaultValue 设置默认值
     * @return
     */
    public static String getStringFromSharedPreference(Context mContext, String key, String defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        if (null != preferences) {
            // If the key holds a value of another type, getString throws ClassCastException, which
            // is not caught here.
            return preferences.getString(key, defaultValue);
        }

        return defaultValue;
    }

    // 保存String long 键值对
    public static boolean putLongValueByKey(Context mContext, String key, long value) {
        boolean result = true;
        try {
            SharedPreferences preferences = getSharedPreferences(mContext);
            Editor editor = preferences.edit();
            // The value is stored as a long, so reading it back with getIntValueByKey under the
            // same key throws ClassCastException.
            editor.putLong(key, value).commit();
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    // 根据String对应的key去取得相应的value
    public static long getLongFromSharedPreference(Context mContext, String key, long defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        if (null != preferences) {
            return preferences.getLong(key, defaultValue);
        }

        return defaultValue;
    }

    // 保存String int 键值对
    public static void putIntValueByKey(Context mContext, String key, int value) {
        // Unlike the String and long writers there is no try/catch, so a null Context on first use
        // or an editor failure reaches the caller.
        SharedPreferences preferences = getSharedPreferences(mContext);
        Editor editor = preferences.edit();
        editor.putInt(key, value).commit();
    }

    // 根据String对应的key去取得相应的value
    public static int getIntValueByKey(Context mContext, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        if (null != preferences) {
            return preferences.getInt(key, defaultValue);
        }

        return defaultValue;
    }

    // 保存String float 键值对
    public static void putFloatValueByKey(Context mContext, String key, float value) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        Editor editor = preferences.edit();
        editor.putFloat(key, value).commit();
    }

    // 根据String对应的key去取得相应的value
    public static float getFloatValueByKey(Context mContext, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        if (null != preferences) {
            // getFloat widens the int default to float; for example, a defaultValue of 3 comes
            // back as 3.0f when the key is absent.
            return preferences.getFloat(key, defaultValue);
        }

        return defaultValue;
    }

    // 保存String boolean 键值对
    public static void putBooleanByKey(Context mContext, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        Editor editor = preferences.edit();
        editor.putBoolean(key, value).commit();
    }

    // 根据String对应的key去取得相应的value
    public static boolean getBooleanByKey(Context mContext, String key, boolean defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext);
        // Returns defaultValue when the key is missing; a key stored with another type makes
        // getBoolean throw ClassCastException.
        if (null != preferences) {
            return preferences.getBoolean(key, defaultValue);
        }

        return defaultValue;
    }

    // start 自定义文件名

    /**
     * 保存String字符<String key,String value> 键值对到SharedPreference
     *
     * @param mContext
     * @param fileName
     * @param key
     * @param value
     */
    public static boolean putStringValueByKey(Context mContext, String fileName, String key, String value) {
        boolean result = true;
        try {
            // fileName selects a separate preferences file, so the same key in "OBJECT" and in
            // this file holds two independent values.
            SharedPreferences preferences = getSharedPreferences(mContext, fileName);
            Editor editor = preferences.edit();
            editor.putString(key, value).commit();
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * 根据String对应的key去取得相应的value
     *
     * @param mContext
     * @param fileName
     * @param key
     * @param defaultValue 设置默认值
     * @return
     */
    public static String getStringFromSharedPreference(Context mContext, String fileName, String key, String defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext, fileName);
        if (null != preferences) {
            // Reads from the named file only; it does not fall back to the "OBJECT" file when the
            // key is absent.
            return preferences.getString(key, defaultValue);
        }

        return defaultValue;
    }

    // 保存String long 键值对
    public static boolean putLongValueByKey(Context mContext, String fileName, String key, long value) {
        boolean result = true;
        try {
            SharedPreferences preferences = getSharedPreferences(mContext, fileName);
            Editor editor = preferences.edit();
            // Same failure rule as the "OBJECT" variant: false only when an exception is thrown.
            editor.putLong(key, value).commit();
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    // 根据String对应的key去取得相应的value
    public static long getLongFromSharedPreference(Context mContext, String fileName, String key, long defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext, fileName);
        if (null != preferences) {
            return preferences.getLong(key, defaultValue);
        }

        return defaultValue;
    }

    // 保存String int 键值对
    public static void putIntValueByKey(Context mContext, String fileName, String key, int value) {
        // No try/catch, so any exception from the Context or the editor propagates.
        SharedPreferences preferences = getSharedPreferences(mContext, fileName);
        Editor editor = preferences.edit();
        editor.putInt(key, value).commit();
    }

    // 根据String对应的key去取得相应的value
    public static int getIntValueByKey(Context mContext, String fileName, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext, fileName);
        if (null != preferences) {
            return preferences.getInt(key, defaultValue);
        }

        return defaultValue;
    }

    // 保存String float 键值对
    public static void putFloatValueByKey(Context mContext, String fileName, String key, float value) {
        SharedPreferences preferences = getSharedPreferences(mContext, fileName);
        Editor editor = preferences.edit();
        editor.putFloat(key, value).commit();
    }

    // 根据String对应的key去取得相应的value
    public static float getFloatValueByKey(Context mContext, String fileName, String key, int defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext, fileName);
        if (null != preferences) {
            // The int default is widened to float in the same way as in the "OBJECT" variant.
            return preferences.getFloat(key, defaultValue);
        }

        return defaultValue;
    }

    // 保存String boolean 键值对
    public static void putBooleanByKey(Context mContext, String fileName, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(mContext, fileName);
        Editor editor = preferences.edit();
        // commit() blocks until the named file is written.
        editor.putBoolean(key, value).commit();
    }

    // 根据String对应的key去取得相应的value
    public static boolean getBooleanByKey(Context mContext, String fileName, String key, boolean defaultValue) {
        SharedPreferences preferences = getSharedPreferences(mContext, fileName);
        if (null != preferences) {
            // Returns defaultValue when the key is absent from this named file.
            return preferences.getBoolean(key, defaultValue);
        }

        return defaultValue;
    }

    // end 自定义文件名
}
