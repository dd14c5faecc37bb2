/*
 * Same steps as LogoutPositiveListener, for SetActivity.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 设置页退出确认框的“确定”：发出 "relogin" 广播关闭各页面，再关闭本页面
 */
class SetLogoutOkListener implements DialogInterface.OnClickListener {

    private final SetActivity activity;

    SetLogoutOkListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Pages with a ReloginReceiver finish on this action, and the explicit finish covers
        // SetActivity itself.
        activity.sendBroadcast(new Intent("relogin"));
        activity.finish();
    }
}
