/*
 * Forwards each OkHttp logging-interceptor line to logcat at debug level under the tag HttpLogger.
 */
package com.norlenia.heaven.signsdk;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 把 OkHttp 的请求日志写到 logcat。
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("HttpLogger", message);
    }
}
