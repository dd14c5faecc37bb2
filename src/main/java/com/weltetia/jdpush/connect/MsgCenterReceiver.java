/*
 * One shared receiver instance listens for two broadcasts: the heartbeat action and connectivity
 * changes. A registered flag makes both register and unregister idempotent, so repeated calls
 * neither register twice nor unregister twice. A matching heartbeat becomes event 4 with command 0
 * on JDPushEventHandler, and every connectivity broadcast becomes event 5. Only getReceiver
 * creates the instance, so all callers share the same registration state.
 */
package com.weltetia.jdpush.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.datahandle.JDPushEventHandler;
import com.weltetia.jdpush.log.Log;

/**
 * Registered by JDPushService while it runs. Turns the heartbeat alarm broadcast
 * (com.weltetia.jdpush.MSG_CENTER, bc_center_action_type 0) into a heartbeat page, and network
 * changes into event 5.
 */
public class MsgCenterReceiver extends BroadcastReceiver {
	public static final String ACTION_MSG_CENTER = "com.weltetia.jdpush.MSG_CENTER";
	private static final String TAG = "MsgCenterReceiver";
	private static MsgCenterReceiver receiver;
	private boolean registered = false;

	public static synchronized MsgCenterReceiver getReceiver() {
		if (receiver == null) {
			receiver = new MsgCenterReceiver();
		}
		return receiver;
	}

	public synchronized void registBroadcastReceiver(Context context) {
		// Register and unregister are synchronized on this single instance, so the flag check and
		// the change to it cannot interleave.
		if (registered) {
			return;
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_MSG_CENTER);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		context.registerReceiver(this, filter);
		registered = true;
	}

	public synchronized void unregisterReceiver(Context context) {
		if (!registered) {
			return;
		}
		// An IllegalArgumentException, such as when the receiver is not registered with this
		// context, is only logged, and the flag is cleared anyway.
		try {
			context.unregisterReceiver(this);
		} catch (IllegalArgumentException e) {
			Log.e(TAG, e.getMessage());
		}
		registered = false;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_MSG_CENTER.equals(action)) {
			// Only the heartbeat of this app's own alarm is handled.
			String packageName = intent.getStringExtra("bc_center_action_packagename");
			int type = intent.getIntExtra("bc_center_action_type", -1);
			// A broadcast without the package extra is also accepted; a missing type reads as -1
			// and is ignored.
			if (type == 0 && (packageName == null
					|| TextUtils.equals(packageName, AppConfig.getPackageName(context)))) {
				Log.d(TAG, "heart beat");
				// (short) 0 is Command.HEART_BEAT.
				JDPushEventHandler.getInstance().sendJDMessage(4, (short) 0);
			}
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			Log.d(TAG, "network changed");
			JDPushEventHandler.getInstance().sendJDMessage(5);
		}
	}
}
