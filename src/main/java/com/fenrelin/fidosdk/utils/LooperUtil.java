/*
 * Logs whether the calling thread has no looper, the main looper or another looper, along with the
 * thread id, under a caller-given label.
 */
package com.fenrelin.fidosdk.utils;

import android.os.Looper;
import android.util.Log;

/**
 * Logs which looper the current thread runs on.
 */
public class LooperUtil {
    private static final String TAG = "LooperUtil";

    private LooperUtil() {
    }

    public static void printCurrentLooper(String where) {
        Looper looper = Looper.myLooper();
        String kind = looper == null ? "none" : (looper == Looper.getMainLooper() ? "main" : "worker");
        Log.d(TAG, where + " looper=" + kind + " thread=" + Thread.currentThread().getId());
    }
}
