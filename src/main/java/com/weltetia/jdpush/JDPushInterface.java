/*
 * Public static entry points for the push feature. Bind, unbind and open-record calls pass a
 * string and a command code to AppConfig.sendMessage, getDeviceToken hands off to a new
 * DeviceTokenClient, and startPush and stopPush control the connection and JDPushService. The
 * codes 2012, 2014 and 2016 match the commands MessagePageFactory sets on its bind, unbind and
 * open-message pages.
 */
package com.weltetia.jdpush;

import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.connect.ConnectLauncher;
import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.log.Log;
import com.weltetia.jdpush.util.DeviceTokenClient;
import com.weltetia.jdpush.util.MakeDeviceTokenListener;

/**
 * 提供push接口
 *
 */
public class JDPushInterface {
    static final String TAG = JDPushInterface.class.getSimpleName();

    /**
     * 设置别名
     *
     * @param context  应用context
     * @param clientId 别名
     */
    public static void bindClientId(Context context, String clientId) {
        AppConfig.sendMessage(context, clientId, (short) 2012);
    }

    /**
     * 取消别名
     *
     * @param context  应用context
     * @param clientId 别名
     */
    public static void unBindClientId(Context context, String clientId) {
        AppConfig.sendMessage(context, clientId, (short) 2014);
    }

    /**
     * 上送打开消息记录
     *
     * @param context 应用context
     * @param json    参数
     */
    public static void recordOpenPushInfo(Context context, String json) {
        AppConfig.sendMessage(context, json, (short) 2016);

    }

    /**
     * 申请或者更新设备号
     *
     * @param context  应用context必
     * @param listener 申请设备号回调
     */
    public static void getDeviceToken(Context context, MakeDeviceTokenListener listener) {
        // A new client is built on every call, and the listener receives the outcome of this one
        // request.
        DeviceTokenClient deviceTokenClient = new DeviceTokenClient(context);
        deviceTokenClient.requestDeviceToken(listener);
    }

    /**
     * 启动push功能
     *
     * @param context 应用context
     */
    public static void startPush(Context context) {
        if (context == null) {
            Log.w(TAG, "传参可能为空");
            return;
        }
        // The settings are checked in turn. If the app id, host or port is null, push does not
        // start, and no log or callback reports it.
        if (null == AppConfig.getAppId(context)) {
            return;
        }
        if (null == AppConfig.getHost(context)) {
            return;
        }
        if (null == AppConfig.getPort(context)) {
            return;
        }
        ConnectLauncher.start(context);
    }


    /**
     * 停止push功能
     *
     * @param context 应用context必
     */
    public static void stopPush(Context context) {
        // Stopping the service runs JDPushService.onDestroy, which unregisters the event handler
        // and receiver and then kills the whole process.
        Intent intent = new Intent(context, JDPushService.class);
        context.stopService(intent);
    }
}
