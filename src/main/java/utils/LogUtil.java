/*
 * Android logging wrappers gated by one static enabled flag. logLong writes at error level and
 * splits long messages into chunks.
 */
package utils;

import android.util.Log;

/**
 * 日志工具类.
 */
public class LogUtil {
    private static boolean enabled = true;

    private static int MAX_CHUNK_SIZE = 2000;

    public static void logLong(String tag, String msg) {

        if (!enabled) return;

        // Messages over 2000 chars are written in 2000-char pieces, so 4500 chars log as [0,2000),
        // [2000,4000) and [4000,4500). The loop stops after 500 full chunks, so text beyond the
        // first 1,000,000 chars is not logged.
        if (msg.length() > MAX_CHUNK_SIZE) {
            int length = msg.length();
            int count = MAX_CHUNK_SIZE;
            int offset = 0;
            int limit = 500;
            int chunks = 0;
            while (chunks < limit) {
                if (length > count) {
                    Log.e(tag, msg.substring(offset, count));
                    offset = count;
                    count += MAX_CHUNK_SIZE;
                    chunks++;
                } else {
                    Log.e(tag, msg.substring(offset, length));
                    return;
                }
            }
        } else {
            Log.e(tag, msg);
        }
    }

    /**
     * 信息级日志.
     */
    public static void info(String tag, String msg) {
        if (!enabled) return;
        Log.i(tag, msg);
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }
}
