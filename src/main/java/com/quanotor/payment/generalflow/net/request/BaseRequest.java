/*
 * Abstract base for building OkHttp requests: the constructor stores url, tag, params, headers and
 * a type code, then seeds a shared Request.Builder with the url, tag and any headers. buildRequest
 * asks the subclass for a body and passes it through applyParams, which subclasses may override to
 * use the callback. It then hands the result to the subclass's createRequest. newCall wraps this
 * object in a RequestCall, which calls buildRequest later.
 */
package com.quanotor.payment.generalflow.net.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int type;

    protected Request.Builder requestBuilder = new Request.Builder();

    protected BaseRequest(String url, Object tag,
                          Map<String, String> params, Map<String, String> headers, int type) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.type = type;


        // The null check runs before initRequest, which hands url to the builder.
        if (url == null) {
            com.quanotor.payment.generalflow.net.util.Exceptions.illegalArgument("url can not be null.");
        }

        initRequest();
    }

    private void initRequest() {
        requestBuilder.url(url).tag(tag);
        applyHeaders();
    }

    public Request buildRequest(com.quanotor.payment.generalflow.net.callback.RequestCallback callback) {
        return createRequest(applyParams(createBody(), callback));
    }

    protected abstract Request createRequest(RequestBody requestBody);

    protected abstract RequestBody createBody();

    /**
     * Subclass hook; the default returns the body unchanged and ignores the callback.
     */
    protected RequestBody applyParams(RequestBody requestBody, com.quanotor.payment.generalflow.net.callback.RequestCallback callback) {
        return requestBody;
    }

    public RequestCall newCall() {
        return new RequestCall(this);
    }

    /**
     * 设置header
     */
    protected void applyHeaders() {
        // A null or empty header map returns early, leaving the builder's headers as they are.
        Headers.Builder builder = new Headers.Builder();
        if (headers == null) {
            return;
        }
        if (headers.isEmpty()) {
            return;
        }

        for (String key : headers.keySet()) {
            builder.add(key, headers.get(key));
        }
        requestBuilder.headers(builder.build());
    }

    public int getType() {
        return type;
    }
}
