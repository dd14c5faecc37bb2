/*
 * Volley error that keeps its own message, so wrapped errors keep readable text. Wrapping copies
 * the source's networkResponse and sets the source as the cause.
 */
package com.jd.mrd.network_common.volley;

import com.android.volley.NetworkResponse;

/**
 * Volley 的错误，networkResponse 为 null 表示没有拿到 HTTP 应答。
 */
public class VolleyError extends com.android.volley.VolleyError {

    private final String message;

    public VolleyError(String message) {
        super(message);
        this.message = message;
    }

    public VolleyError(NetworkResponse response) {
        super(response);
        this.message = null;
    }

    /**
     * 包装 Volley 原来的错误，保留 networkResponse 和信息
     */
    public VolleyError(com.android.volley.VolleyError source) {
        super(source == null ? null : source.networkResponse);
        String msg = null;
        if (source != null) {
            msg = source.getMessage();
            // If there is no message, the cause's toString is used, then the class name: a
            // TimeoutError without message or cause reads "TimeoutError".
            if (msg == null && source.getCause() != null) {
                msg = source.getCause().toString();
            }
            if (msg == null) {
                msg = source.getClass().getSimpleName();
            }
            initCause(source);
        }
        this.message = msg;
    }

    @Override
    public String getMessage() {
        // When the field is null, as after the NetworkResponse constructor, the superclass message
        // is used.
        return message != null ? message : super.getMessage();
    }
}
