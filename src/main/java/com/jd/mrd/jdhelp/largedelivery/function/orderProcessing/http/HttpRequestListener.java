/*
 * Abstract callback for an HTTP request: subclasses get the response body and headers on success,
 * or a message on failure.
 */
package com.jd.mrd.jdhelp.largedelivery.function.orderProcessing.http;

import org.apache.http.Header;

/**
 * HTTP请求回调接口
 */
public abstract class HttpRequestListener {
    public abstract void onSuccess(String data, Header[] headers);
    public abstract void onFailure(String msg);
}
