/*
 * Handles callbacks from the push library: it turns arriving messages into notifications and
 * reacts to bind results. A successful bind records status "0" and stops BindClientService, which
 * ends its retry loop.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.jdhelp.gardenentrysignin.utils.GardenEntrySignInConstants;
import com.weltetia.jdpush.PushMessageReceiver;
import com.weltetia.jdpush.entity.JDPushMessage;
import com.weltetia.jdpush.log.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives push messages and bind results, and shows arriving messages as notifications.
 */
public class MessageBroadcastReceiver extends PushMessageReceiver {

	@Override
	public void getDeviceToken(Context context, String token) {

	}

	@Override
	public void onMessageArrived(Context context, String message) {
		Log.i("MessageBroadcastReceiver", message);
		JDPushMessage jdPushMessage = JDPushMessage.parseJson(message);
		// Messages with no payload are dropped without a notification.
		if (jdPushMessage.getMsg() == null) {
			return;
		}

		String extrasType;
		try {
			// The "status" field of the message extras is passed on in the notification; if the
			// extras cannot be read as JSON or lack that field, "1" is used.
			extrasType = (new JSONObject(jdPushMessage.getMsg().getExtras()))
					.getString("status");
		} catch (JSONException e) {
			extrasType = "1";
			e.printStackTrace();
		}
		Log.i("extrasType", extrasType);
		// Id 0 is used for every message, so a new notification replaces the one still shown.
		showNotification(context, jdPushMessage.getMsg().getContent(), 0,
				"jdhelp_000012&&" + extrasType);
	}

	@Override
	public void bingStatus(Context context, String code, String message) {
		Log.i("DemoReceiverMsg", "bingStatus:" + code + message);
		// Any code other than "0" leaves the status unchanged, so the retry service keeps binding.
		if (code.equals("0"))
		{
			GardenEntrySignInConstants.setBindStatus("0");//0表示绑定成功，不需要再绑定
			context.stopService(new Intent(context,BindClientService.class));
		}
	}

	@Override
	public void unBingStatus(Context context, String code, String message) {

	}

	@Override
	public void openMsgStatus(Context context, String code, String message) {

	}

	private void showNotification(Context context, String content, int nid,
								  String where) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		AudioManager audioM = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		Notification notification = new Notification(
				R.drawable.sign_app_icon, content,
				System.currentTimeMillis());
		// Sound plays only in normal ringer mode; silent and vibrate modes both get vibration.
		if (audioM.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
			notification.defaults |= Notification.DEFAULT_SOUND;
		} else {
			notification.defaults |= Notification.DEFAULT_VIBRATE;
		}
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		Intent i = new Intent();
		i.putExtra("type", "notification");
		i.putExtra("where", where);
		i.setAction("mrd.android.jdhelp.main");

		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
		// extras, so tapping any notification sends the latest "where" value.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, "京东物流：", content,
				pendingIntent);
		manager.notify(nid, notification);
	}
}
