/*
 * Wraps android.util.Log behind one static level threshold. A call logs only when logLevel is at
 * or below that call's level constant, so raising logLevel silences the less severe calls first.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

import android.util.Log;

public class LorasLogUtil {
    public final static int l_all = 0;
    public final static int l_e = 32;
    public final static int l_w = 16;
    public final static int l_i = 8;
    public final static int l_d = 4;
    public final static int l_v = 2;
    public final static int l_no = 1024;

    /**
     * Defaults to l_v, so every level from verbose up is logged. l_all logs everything, and l_no,
     * being above l_e, silences every call.
     */
    private static int logLevel = l_v;
    private final static String TAG = "RISKSDK";
    private static int LOG_MAXLENGTH = 2000;

    private LorasLogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void setLevel(int l) {
        logLevel = l;
    }

    public static void i(String msg) {
        if (logLevel <= l_i) Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (logLevel <= l_d) Log.d(TAG, msg);
    }

    public static void w(String msg) {
        if (logLevel <= l_w) Log.w(TAG, msg);
    }

    public static void e(String msg) {
        if (logLevel <= l_e) Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (logLevel <= l_v) Log.v(TAG, msg);
    }

    public static void i(String TAG, String msg) {
        if (logLevel <= l_i) Log.i(TAG, msg);
    }

    public static void d(String TAG, String msg) {
        if (logLevel <= l_d) Log.d(TAG, msg);
    }

    public static void w(String TAG, String msg) {
        if (logLevel <= l_w) Log.w(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        if (logLevel <= l_e) Log.e(TAG, msg);
    }

    public static void v(String TAG, String msg) {
        if (logLevel <= l_v) Log.v(TAG, msg);
    }

    // 长日志按 LOG_MAXLENGTH 分段输出，最多 1000 段
    public static void logLong(String flag, String msg) {
        // Long messages are printed only while error logging is still enabled, and they always go
        // out at error priority.
        if (logLevel > l_e) {
            return;
        }
        int strLength = msg.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        int round = 1000;
        // Each round logs one slice of up to 2000 characters, so a 4500-character message gives
        // slices 0–2000, 2000–4000 and 4000–4500. After 1000 rounds, which is two million
        // characters, whatever remains is not logged.
        for (int i = 0; i < round; i++) {
            if (strLength > end) {
                Log.e(flag, msg.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.e(flag, msg.substring(start, strLength));
                break;
            }
        }
    }
}
