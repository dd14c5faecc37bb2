/*
 * Plain holder of a status code and a message, where getMessage returns the same value as
 * getErrorStr. UploadFileTask fills it with the HTTP status and response message for non-2xx
 * replies, or with 0 and fixed text on an IOException. The no-argument constructor leaves the code
 * 0 and the message null.
 */
package com.jd.mrd.network_common.error;

/**
 * 网络错误：httpCode 为 0 表示没有拿到 HTTP 应答（连不上、超时），否则为 HTTP 状态码。
 */
public class NetworkError {

    private int httpCode;

    private String errorStr;

    public NetworkError() {
    }

    public NetworkError(int httpCode, String errorStr) {
        this.httpCode = httpCode;
        this.errorStr = errorStr;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    public String getMessage() {
        return errorStr;
    }

    @Override
    public String toString() {
        return "NetworkError{httpCode=" + httpCode + ", errorStr=" + errorStr + "}";
    }
}
