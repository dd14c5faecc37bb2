/*
 * Handles push SDK callbacks. onMessageArrived parses the payload and reads messageType and
 * messageId from the message's extras JSON. It posts a notification only for "stockWarning"
 * messages. bingStatus treats error code "0" as a successful bind: it stores "true" and stops
 * BindClientService, ending its retry loop. The remaining callbacks do nothing.
 */
package com.jd.mrd.jdhelp.integration.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.text.TextUtils;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.weltetia.jdpush.PushMessageReceiver;
import com.weltetia.jdpush.entity.JDPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBroadcastReceiver extends PushMessageReceiver {

    @Override
    public void onMessageArrived(Context context, String message) {
        JDLog.debug("MessageBroadcastReceiver", "msg:" + message);
        JDPushMessage jdPushMessage = JDPushMessage.parseJson(message);
        String messageType = null;
        String messageId = null;
        // Payloads with no message body are dropped before the extras are parsed.
        if (jdPushMessage.getMsg() == null) {
            return;
        }
        // messageType is read first, so extras that have messageType but no messageId leave
        // messageId null. The where extra then ends in "null". Invalid JSON leaves both values
        // null.
        try {
            JSONObject jsonObject = new JSONObject(jdPushMessage.getMsg().getExtras());
            messageType = jsonObject.getString("messageType");
            messageId = jsonObject.getString("messageId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JDLog.debug("MessageBroadcastReceiver", "messageType:" + messageType);

        // isEmpty covers the null left by a failed parse, so such messages show nothing.
        if (!TextUtils.isEmpty(messageType) && messageType.equals("stockWarning") && jdPushMessage.getMsg() != null) {
            // Notification id 0 is used for every message, so a newer stock warning replaces one
            // still on screen.
            showNotification(context, jdPushMessage.getMsg().getContent(),0,"jdhelp_000020&&"+messageId);
        }

    }




    @Override
    public void getDeviceToken(Context context, String token) {

    }




    @Override
    public void bingStatus(Context context, String errorCode, String bindId) {
        JDLog.info("DemoReceiverMsg", "bingStatus:" + errorCode + bindId);
        // Only "0" counts as success; any other code leaves the status unchanged and
        // BindClientService retrying.
        if (errorCode.equals("0")) {
            IntegrationConfig.setBindStatus("true");
            context.stopService(new Intent(context, BindClientService.class));
        }
    }

    @Override
    public void unBingStatus(Context context, String errorCode, String bindId) {

    }

    @Override
    public void openMsgStatus(Context context, String errorCode, String msgId) {

    }
    /**
     * Builds and posts one notification; tapping it sends a broadcast with the "type" and "where"
     * extras set below.
     */
    private void showNotification(Context context, String message, int requestCode, String where) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        int id = audioManager.getRingerMode();

        long when = java.lang.System.currentTimeMillis();

        Notification notification = new Notification(R.drawable.integration_app_icon, message, when);
        if (id == AudioManager.RINGER_MODE_NORMAL) {
            // Sound in normal ringer mode, vibration in silent or vibrate mode.
            notification.defaults |= Notification.DEFAULT_SOUND;
        } else {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // The notification is removed once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        Intent intent = new Intent();
        intent.putExtra("type", "notification");
        intent.putExtra("where", where);
        intent.setAction("mrd.android.jdhelp.main");

        // Request code 0 with FLAG_UPDATE_CURRENT means all these notifications share one
        // PendingIntent, whose extras are replaced by those of the latest call.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.setLatestEventInfo(context, "星河速运：", message, pendingIntent);

        // requestCode is used as the notification id, so a later call with the same value updates
        // the same entry.
        manager.notify(requestCode, notification);
    }
}
