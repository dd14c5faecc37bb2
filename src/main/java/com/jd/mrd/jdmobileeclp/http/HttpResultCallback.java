/*
 * Declares two callbacks; the method argument lets one implementer tell several requests' results
 * apart.
 */
package com.jd.mrd.jdmobileeclp.http;

/**
 * 请求结果回调：成功时给出结果和请求的方法名，失败时给出错误信息。
 */
public interface HttpResultCallback {

    void onSuccess(Object result, String method);

    void onError(String message);
}
