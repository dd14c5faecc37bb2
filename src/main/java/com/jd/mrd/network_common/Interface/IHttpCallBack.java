package com.jd.mrd.network_common.Interface;

import com.jd.mrd.network_common.error.NetworkError;

/**
 * 网络请求回调。所有回调都在主线程上调用。
 * tag 是请求地址加上请求的 tag，调用方通常用 endsWith(方法名) 区分请求。
 * 各方法默认什么都不做，实现类只需覆盖关心的方法。
 */
public interface IHttpCallBack {

    /**
     * 请求开始
     */
    default void onStartCallBack(String tag) {
    }

    /**
     * 请求成功，result 为解析后的对象（有解析器时）或原始字符串
     */
    default <T> void onSuccessCallBack(T result, String tag) {
    }

    /**
     * 业务失败（服务器有应答但结果不对，或解析失败）
     */
    default void onFailureCallBack(String msg, String tag) {
    }

    /**
     * 网络错误（连不上、超时、HTTP 状态码非 2xx）
     */
    default void onError(NetworkError error, String msg, String tag) {
    }

    /**
     * 请求被取消
     */
    default void onCancelCallBack(String tag) {
    }
}
