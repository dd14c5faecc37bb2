package com.jd.mrd.bbusinesshalllib.request;

/**
 * B端营业厅请求的网络错误
 */
public class BBusinessHallNetworkError {

    private int errorCode;
    private String errorMessage;

    public BBusinessHallNetworkError() {
    }

    public BBusinessHallNetworkError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
