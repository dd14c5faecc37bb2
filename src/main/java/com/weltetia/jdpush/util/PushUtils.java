/*
 * Sends SDK results to the host app as a broadcast limited to the app's own package; sendResult
 * only logs before delegating to sendToApp, which builds and sends the intent.
 */
package com.weltetia.jdpush.util;

import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.log.Log;

/**
 * 把 SDK 的结果以广播交给宿主应用的 PushMessageReceiver 子类：action 为 {@link #ACTION_APP}，
 * 只发给本应用包，extras 为 bc_app_action_type（0 绑定，1 解绑，2 推送消息，3 打开消息，4 设备号）
 * 和 bc_app_action_msg。
 */
public final class PushUtils {
    public static final String ACTION_APP = "com.weltetia.jdpush.APP_MSG";
    private static final String TAG = "PushUtils";

    private PushUtils() {
    }

    /**
     * 把服务端应答的结果交给应用。
     */
    public static void sendResult(Context context, int actionType, String msg) {
        Log.d(TAG, "sendResult type = " + actionType + ", msg = " + msg);
        sendToApp(context, actionType, msg);
    }

    /**
     * 发送广播给应用。
     */
    public static void sendToApp(Context context, int actionType, String msg) {
        // A null context drops the result without any broadcast.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_APP);
        // Limits delivery to receivers inside this package, so the data does not reach other apps.
        intent.setPackage(context.getPackageName());
        intent.putExtra("bc_app_action_type", actionType);
        intent.putExtra("bc_app_action_msg", msg);
        context.sendBroadcast(intent);
    }
}
