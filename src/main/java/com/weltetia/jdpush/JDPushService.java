/*
 * A long-running Android service that hosts the push connection. onCreate installs a crash
 * handler, registers the event handler and the message-center receiver, moves to the foreground
 * and then sends event 6. onDestroy removes those registrations and kills the process. When the
 * app's task is removed, an alarm starts the service again one second later.
 */
package com.weltetia.jdpush;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

import com.weltetia.jdpush.connect.MsgCenterReceiver;
import com.weltetia.jdpush.datahandle.JDPushEventHandler;
import com.weltetia.jdpush.log.Log;
import com.weltetia.jdpush.util.CrashHandler;

@SuppressLint("NewApi")
public class JDPushService extends Service {
    static final String TAG = "JDPushService";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service runs only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "start service and begin push connect");
        CrashHandler crashHandler = CrashHandler.getInstance();
        Thread.getDefaultUncaughtExceptionHandler();
        // This is installed first, so an uncaught exception on any thread during the remaining
        // setup goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        JDPushEventHandler.getInstance().register();
        setForeground();
        MsgCenterReceiver.getReceiver().registBroadcastReceiver(this);
        // This is sent last, after the handler and receiver are registered, so both are in place
        // when the event goes out.
        JDPushEventHandler.getInstance().sentCustomerEvent(6, this);
        Log.d(TAG, "service start complate");
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "service killed");
        JDPushEventHandler.getInstance().unregister();
        MsgCenterReceiver.getReceiver().unregisterReceiver(this);
        // The registrations are removed first, because killing this process ends every thread in
        // it.
        Process.killProcess(Process.myPid());
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "app progress be killed ...");
        Intent restartServiceIntent = new Intent(getApplicationContext(),
                this.getClass());
        // This one-shot pending intent starts this same service class again.
        PendingIntent restartServicePendingIntent = PendingIntent.getService(
                getApplicationContext(), 1, restartServiceIntent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        // ELAPSED_REALTIME counts from boot and does not wake the device, so the restart fires
        // 1000 ms from now, or at the next wake-up if the device is asleep.
        alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000,
                restartServicePendingIntent);
        super.onTaskRemoved(rootIntent);
    }

    @SuppressLint("NewApi")
    private void setForeground() {
        // Running in the foreground makes the system less likely to kill the service. From Android 8
        // on, a foreground notification without a channel crashes the app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The channel id must match the one given to the builder below; IMPORTANCE_LOW shows
            // the notification without sound.
            manager.createNotificationChannel(new NotificationChannel("jdpush_service", "JDPushService",
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, "jdpush_service").build();
        notification.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        // Id 1 is GpsService's foreground notification.
        startForeground(2, notification);
    }
}
