/*
 * Reads and writes string values in one private SharedPreferences file named by PREFERENCES_NAME.
 * getPreferences is only an alias of getSharedPreferences.
 */
package com.jd.mrd.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 公共 SharedPreferences 读写。
 */
public class SharePreUtil {

    public static final String PREFERENCES_NAME = "mrd_common_preferences";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getSharedPreferences(context);
    }

    /** 未保存时返回空串 */
    public static String getString(Context context, String key) {
        return getSharedPreferences(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // commit writes to storage synchronously and blocks the caller until it finishes. Its
        // boolean result is discarded here.
        getSharedPreferences(context).edit().putString(key, value).commit();
    }
}
