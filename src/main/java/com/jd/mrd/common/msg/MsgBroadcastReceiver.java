/*
 * Handles the heartbeat broadcast by loading the stored user from the database. If a user id and
 * device id are present and MessageClient is active, it puts those ids into the MessageClient
 * instance and runs its heartbeat in the background. The database read happens on the receiving
 * thread, and the client work runs on a thread pool.
 */
package com.jd.mrd.common.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.common.util.StringUtil;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * @ClassName: MsgBroadcastReceiver
 */
public class MsgBroadcastReceiver extends BroadcastReceiver {


    /**
     * The pool is static, so every receiver instance submits to the same two threads, and extra
     * heartbeats queue behind them.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(2);

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        // Broadcasts with any other action are ignored.
        if ("msg_hreat_intent_key".equals(action)) {
            JDLog.debug("MsgBroadcastReceiver", "|msg=MsgBroadcastReceiver nio hreat is running..." + System.currentTimeMillis());
            Map<String, String> infoMap = MessageCommonDatabaseHelper.queryCurrentUser();
            // The map is null only when the database helper was never initialised. An empty map,
            // meaning no stored user, reaches the blank checks below with null ids.
            if (infoMap == null) {
                JDLog.debug("MsgBroadcastReceiver", "|msg=MsgBroadcastReceiver onReceive continue...");
                return;
            }
            final String userId = infoMap.get("user_id");
            final String deviceId = infoMap.get("device_id");
            final String packageId = infoMap.get("package_id");
            if (StringUtil.isBlank(userId) || StringUtil.isBlank(deviceId) || !MessageClient.clientActive) {
                JDLog.debug("MsgBroadcastReceiver", "|msg=MsgBroadcastReceiver onReceive continue...");
                return;
            }
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The flag is set before the client lookup, so it stays set even when no
                        // client comes back.
                        MessageClient.heartbeatScheduled = true;
                        // getInstance is called with three nulls, and a null result ends the task
                        // without a heartbeat.
                        MessageClient client = MessageClient.getInstance(null,null, null);
                        if (client == null) return;

                        client.setRegisterId(userId);
                        client.setDeviceId(deviceId);
                        client.setRegisterAppId(packageId);
                        // Only a missing callback is filled, using the one held by
                        // MsgBaseAlication; an existing callback is kept.
                        if (client.getiCallBack() == null) {
                            client.setiCallBack(MsgBaseAlication.getCallBack());
                            JDLog.debug("MsgBroadcastReceiver", "icallback is null..." + "MsgBaseAlication.getICallBack() is " + (MsgBaseAlication.getCallBack() == null?"null":"not null"));
                        }
                        client.nioClientHreat();
                    } catch (Exception e) {
                        JDLog.error("MsgBroadcastReceiver", "|msg=onReceive error " + e.getMessage());
                    }
                }
            });
        }
    }

}
