package com.weltetia.jdpush.util;

/**
 * 申请设备号的回调，在主线程上调用。
 */
public interface MakeDeviceTokenListener {

    /**
     * @param deviceToken 设备号
     */
    void onSuccess(String deviceToken);

    /**
     * @param errorMsg 失败原因
     */
    void onFailed(String errorMsg);
}
