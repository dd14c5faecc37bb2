package com.jd.mrd.network_common.Interface;

import android.app.Activity;

/**
 * 请求过程中显示在 Activity 上的加载框。
 */
public interface ILoadinDialog {

    void showDialog(Activity activity);

    /**
     * message 为 null 时用默认文字
     */
    void showDialog(Activity activity, String message);

    void dismissDialog(Activity activity);

    boolean isShow();
}
