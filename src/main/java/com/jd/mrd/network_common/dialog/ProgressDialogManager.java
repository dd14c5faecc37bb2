/*
 * Stateless singleton whose show and dismiss look up NetworkConstant.getDialog() on every call, so
 * a dialog swapped in with NetworkConstant.setDialog takes effect at once.
 */
package com.jd.mrd.network_common.dialog;

import android.app.Activity;

import com.jd.mrd.network_common.constant.NetworkConstant;

/**
 * 旧名称：显示 / 关闭 NetworkConstant.getDialog() 的加载框。
 */
public class ProgressDialogManager {

    private static final ProgressDialogManager instance = new ProgressDialogManager();

    public static ProgressDialogManager getInstance() {
        return instance;
    }

    public void show(Activity context) {
        NetworkConstant.getDialog().showDialog(context);
    }

    public void dismiss(Activity context) {
        NetworkConstant.getDialog().dismissDialog(context);
    }
}
