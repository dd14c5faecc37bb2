/*
 * Static wrappers around android.util.Log, with a private constructor that throws so no instance
 * is made. The one-argument methods log under the fixed "RISKSDK" tag and the two-argument ones
 * under the caller's tag. logLong splits a long message into error-level chunks.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

import android.util.Log;

/**
 * Log工具类
 */
public class LorasLogUtil {

    private static final String TAG = "RISKSDK";
    private static int LOG_MAXLENGTH = 2000;

    // 日志级别
    private static final int LEVEL_ALL = 0;
    private static final int LEVEL_DEBUG = 16;
    private static final int LEVEL_ERROR = 2;
    private static final int LEVEL_INFO = 8;
    private static final int LEVEL_NO = 1024;
    private static final int LEVEL_NONE = 0;
    private static final int LEVEL_VERBOSE = 32;
    private static final int LEVEL_WARN = 4;

    /**
     * Throws even if the constructor is reached through reflection, so the class stays purely
     * static.
     */
    private LorasLogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void v(String msg) {
        Log.v(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    // 分段输出长日志，最多1000段
    public static void logLong(String tag, String str) {
        // A null str throws here, while an empty str logs one empty piece.
        int length = str.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // Each pass logs the window [start, end) of LOG_MAXLENGTH chars. For example, a 4500-char
        // string logs 0–2000, then 2000–4000, then 4000–4500, and stops. The loop ends after 1000
        // pieces (2,000,000 chars), and any text past that is not logged.
        for (int i = 0; i < 1000; i++) {
            if (length <= end) {
                Log.e(tag, str.substring(start, length));
                break;
            }
            Log.e(tag, str.substring(start, end));
            start = end;
            end = end + LOG_MAXLENGTH;
        }
    }
}
