package com.jd.mrd.network_common.Interface;

import android.content.Context;

/**
 * 请求过程中的加载框。
 */
public interface ILoadinDialog {

    void showDialog(Context context);

    void dismissDialog(Context context);

    boolean isShow();
}
