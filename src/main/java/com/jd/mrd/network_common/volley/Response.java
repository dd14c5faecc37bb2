/*
 * Namespace class for the success and error callbacks that this package's requests invoke.
 */
package com.jd.mrd.network_common.volley;

/**
 * 应答监听接口（在主线程回调）。
 */
public class Response<T> {

    /**
     * 成功应答
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * 错误应答
     */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    /**
     * Not meant to be instantiated.
     */
    private Response() {
    }
}
