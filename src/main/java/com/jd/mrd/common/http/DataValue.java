package com.jd.mrd.common.http;

/**
 * 请求结束时交给 HttpCall 的结果：成功时带响应，失败时带错误。
 */
public class DataValue {

    private final HttpResponse response;
    private final HttpError error;

    public DataValue(HttpResponse response, HttpError error) {
        this.response = response;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public HttpResponse getResponse() {
        return response;
    }

    public HttpError getError() {
        return error;
    }
}
