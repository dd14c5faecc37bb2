/*
 * Static wrappers that add one prefix to every tag and replace a null message with "null" before
 * calling android.util.Log, so callers can pass e.getMessage() even when it is null.
 */
package com.weltetia.jdpush.log;

/**
 * 推送 SDK 的日志出口，转到 android.util.Log；tag 统一加 "JDPush-" 前缀，空消息记为 "null"。
 */
public final class Log {
    private static final String PREFIX = "JDPush-";

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(PREFIX + tag, text(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(PREFIX + tag, text(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(PREFIX + tag, text(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(PREFIX + tag, text(msg));
    }

    private static String text(String msg) {
        return msg == null ? "null" : msg;
    }
}
