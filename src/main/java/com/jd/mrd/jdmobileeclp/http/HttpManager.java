/*
 * Thin static front for HttpExecutor. The two send overloads forward unchanged to execute and
 * executeWithTag, so they share its URL, envelope and callback handling.
 */
package com.jd.mrd.jdmobileeclp.http;

import android.content.Context;

/**
 * 发送仓储移动端的接口请求，同 HttpExecutor。
 */
public class HttpManager {

    /**
     * 发送请求；回调的 method 为接口路径
     */
    public static void send(HttpRequest request, Context context, HttpCallback callback) {
        HttpExecutor.execute(request, context, callback);
    }

    /**
     * 发送请求；回调的 method 为给定的 tag
     */
    public static void send(HttpRequest request, Context context, HttpCallback callback, String tag) {
        HttpExecutor.executeWithTag(request, context, callback, tag);
    }
}
