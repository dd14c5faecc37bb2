/*
 * Adds onCancel to HttpResultCallback; HttpExecutor calls it when the network layer reports a
 * cancellation.
 */
package com.jd.mrd.jdmobileeclp.http;

/**
 * ECLP 页面的请求回调；另外在请求被取消时回调 onCancel。
 */
public interface HttpCallback extends HttpResultCallback {

    void onCancel();
}
