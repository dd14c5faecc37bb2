/*
 * Routes messages to android.util.Log and asks PreferenceHelper on every debug or info call
 * whether the test-environment flag is set, so a change to developMode takes effect on the next
 * call.
 */
package com.jd.mrd.jdhelp.util;

import android.util.Log;

/**
 * 日志工具：测试环境（PreferenceHelper.isShowLog）时输出 debug/info，error 总是输出。
 */
public class LogUtil {

    /**
     * Any exception while the flag is read turns debug and info output off instead of reaching the
     * caller.
     */
    private static boolean enabled() {
        try {
            return PreferenceHelper.isShowLog();
        } catch (Exception e) {
            return false;
        }
    }

    private static String tag(String tag) {
        return tag == null ? "LogUtil" : tag;
    }

    public static void debug(String tag, Object msg) {
        if (enabled()) {
            // String.valueOf turns a null message into "null" and calls toString on any other
            // object.
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void print(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void info(String tag, Object msg) {
        if (enabled()) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void i(String tag, Object msg) {
        info(tag, msg);
    }

    public static void error(String tag, Object msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }
}
