/*
 * Receives share outcomes. Implementers must provide success and error, which both take an untyped
 * result; every cancellation hook has an empty default.
 */
package com.jd.mrd.share.Interface;

/**
 * 分享结果回调。取消时调用 onShareCancel，它默认转到 onCancel，再默认转到 cancel，
 * 实现方覆盖其中任一个即可收到取消通知。
 */
public interface IShareCallBack {

    void success(Object result);

    void error(Object result);

    default void cancel() {
    }

    default void onCancel() {
        cancel();
    }

    default void onShareCancel() {
        onCancel();
    }
}
