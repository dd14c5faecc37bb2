// Stand-in for the Baidu Map SDK search (com.baidu.mapapi.search, not served): every search answers "not found".
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

/** Delivers answers on the main thread, after the call returns, like the real asynchronous search. */
public final class SearchHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private SearchHandler() {
    }

    public static void deliver(Runnable answer) {
        HANDLER.post(answer);
    }
}
