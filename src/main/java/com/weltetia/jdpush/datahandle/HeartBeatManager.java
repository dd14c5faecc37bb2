/*
 * Starts or stops a repeating wake-up alarm that broadcasts the com.weltetia.jdpush.MSG_CENTER
 * action with action type 0 and this app's package name. The AlarmManager and PendingIntent are
 * kept in static fields so that a later close call cancels the same alarm. JDPushEventHandler
 * closes it when there is no network or only a slow one.
 */
package com.weltetia.jdpush.datahandle;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.log.Log;

import java.util.Calendar;

/**
 * SDK 心跳事件，通过AlarmManager每5分钟发送一次心跳广播。
 */
@SuppressLint("NewApi")
public class HeartBeatManager {

    private final static String TAG = "a";
    private static boolean isOpenHeartBeat = false;
    private static AlarmManager alarmManager;
    private static PendingIntent pendingIntent;

    /**
     * 开启关闭定时器 api
     *
     * @param coon   Contex
     * @param isOpen 心跳是否开启
     */
    public static void openOrCloseHeartBeat2(final Context coon,
                                             boolean isOpen) {
        if (isOpen) {
            Intent intent = new Intent("com.weltetia.jdpush.MSG_CENTER");
            intent.putExtra("bc_center_action_type", 0);
            intent.putExtra("bc_center_action_packagename", AppConfig.getPackageName(coon));
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching PendingIntent and
            // refreshes its extras, and setRepeating with it replaces any earlier alarm instead of
            // adding a second one.
            pendingIntent = PendingIntent.getBroadcast(coon, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager = (AlarmManager) coon
                    .getSystemService(Context.ALARM_SERVICE);
            // The first broadcast fires now, then one every 300000 ms, i.e. 5 minutes.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, Calendar
                            .getInstance().getTimeInMillis(),
                    300000L, pendingIntent);
            isOpenHeartBeat = isOpen;
        } else {
            isOpenHeartBeat = isOpen;
            // Closing before any open in this process finds no AlarmManager and cancels nothing;
            // isOpenHeartBeat only feeds the log line.
            if (alarmManager != null) {
                alarmManager.cancel(pendingIntent);
            }
        }
        Log.i(TAG, "openOrCloseHeartBeat(): isOpenHeartBeat = "
                + isOpenHeartBeat);
    }

}
