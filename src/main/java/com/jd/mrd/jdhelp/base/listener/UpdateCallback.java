/*
 * Update-check listener with separate finished and failed callbacks. ICheckUpdateCallBack's
 * onCheckUpdate is given a default that forwards to onUpdateCheckFinished.
 */
package com.jd.mrd.jdhelp.base.listener;

import com.jd.mrd.jdhelp.base.Interface.ICheckUpdateCallBack;

/**
 * 升级检查结果回调（UpdateChecker 使用）：检查结束（无需升级、用户取消非强制升级）时 onUpdateCheckFinished，
 * 检查请求失败时 onUpdateCheckFailed（参数为提示文字）。
 */
public interface UpdateCallback extends ICheckUpdateCallBack {

    void onUpdateCheckFinished();

    void onUpdateCheckFailed(String message);

    /** UpdateUtils 的“检查结束”即 onUpdateCheckFinished */
    @Override
    default void onCheckUpdate() {
        onUpdateCheckFinished();
    }
}
