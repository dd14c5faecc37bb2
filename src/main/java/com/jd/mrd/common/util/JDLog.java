/*
 * Wraps android.util.Log with a global switch. verbose, debug and info write only while
 * Configuration.debug is true, and error always writes. The other methods are aliases: log, print,
 * logMessage and d route to debug, while logError and e route to error.
 */
package com.jd.mrd.common.util;

import android.util.Log;

/**
 * 日志工具，Configuration.debug 为 false 时只输出 error 级别。
 * d、e 与 Log 的同名方法对应：d = debug，e = error。
 */
public class JDLog {

    private static String text(Object msg) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        return String.valueOf(msg);
    }

    private static String tag(String tag) {
        // A null tag falls back to "JDLog".
        return tag == null ? "JDLog" : tag;
    }

    public static void verbose(String tag, Object msg) {
        if (Configuration.debug) {
            Log.v(tag(tag), text(msg));
        }
    }

    public static void debug(String tag, Object msg) {
        if (Configuration.debug) {
            Log.d(tag(tag), text(msg));
        }
    }

    public static void info(String tag, Object msg) {
        if (Configuration.debug) {
            Log.i(tag(tag), text(msg));
        }
    }

    public static void error(String tag, Object msg) {
        // Not gated by Configuration.debug, so errors are logged even when debug output is off.
        Log.e(tag(tag), text(msg));
    }

    public static void log(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void print(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logMessage(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logError(String tag, Object msg) {
        error(tag, msg);
    }

    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }
}
