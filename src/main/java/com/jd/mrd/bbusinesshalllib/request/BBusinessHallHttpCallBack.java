/*
 * Callbacks a page receives over the life of one network request: start, success with a result of
 * any type, failure message, cancel, and error. Each method carries the request tag, so one
 * implementation can tell requests apart.
 */
package com.jd.mrd.bbusinesshalllib.request;

/**
 * B端营业厅页面的请求回调；tag 以请求的方法名结尾
 */
public interface BBusinessHallHttpCallBack {

    <T> void onSuccessCallBack(T reponseInfo, String tag);

    void onFailureCallBack(String message, String tag);

    void onStartCallBack(String tag);

    void onCancelCallBack(String tag);

    void onError(BBusinessHallNetworkError error, String errorMessage, String tag);
}
