/*
 * Forwards the notification intent to WelcomeActivity.
 */
package com.jd.mrd.jdhelp.base.boradcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.mrd.jdhelp.WelcomeActivity;

/**
 * 点击模块通知（action "mrd.android.jdhelp.main"，extras type=notification 与 where）时打开应用：
 * WelcomeActivity 登录后把 where 交给主菜单，主菜单切到 where 指明的模块。
 */
public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent open = new Intent(context, WelcomeActivity.class);
        // Copies all extras, including type and where, so the welcome page receives them
        // unchanged.
        open.putExtras(intent);
        // NEW_TASK is needed because a receiver's Context is not an Activity.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
