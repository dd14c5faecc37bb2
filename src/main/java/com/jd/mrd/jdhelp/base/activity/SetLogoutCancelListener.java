/*
 * Dismisses the settings logout prompt only. No relogin broadcast is sent, so all pages stay open,
 * unlike with SetLogoutOkListener.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 设置页退出确认框的“取消”：只关闭对话框
 */
class SetLogoutCancelListener implements DialogInterface.OnClickListener {

    private final SetActivity activity;

    SetLogoutCancelListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
