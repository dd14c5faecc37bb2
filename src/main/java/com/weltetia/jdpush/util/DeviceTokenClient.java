/*
 * Joins the app to the push service in one of two ways: request starts JDPushService, and
 * requestDeviceToken gets a device token by itself. The token path reads the app id, host and port
 * from AppConfig and returns a token already stored in app_info. Otherwise it opens a short socket
 * connection on a new thread, sends the token request frame and reads one reply frame. Success and
 * failure both go through callback, which posts to the main thread so listeners run there.
 */
package com.weltetia.jdpush.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.weltetia.jdpush.JDPushService;
import com.weltetia.jdpush.connect.SocketHandler;
import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.constant.Command;
import com.weltetia.jdpush.db.AppInfoDbUtil;
import com.weltetia.jdpush.entity.db.AppInfo;
import com.weltetia.jdpush.log.Log;
import com.weltetia.jdpush.message.MessagePageFactory;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 启动推送服务，或单独申请设备号。
 */
public class DeviceTokenClient {
    private static final String TAG = "DeviceTokenClient";
    /**
     * In milliseconds; used for the connect and for each blocking read, so a server that does not
     * answer fails the request after about ten seconds instead of holding the thread.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DeviceTokenClient(Context context) {
        this.context = context;
    }

    /**
     * 启动 JDPushService，由它初始化 SDK 并建立长连接。
     */
    public void request() {
        Intent intent = new Intent(context, JDPushService.class);
        try {
            // startService can throw at runtime, for example when the system does not allow a
            // background start; the error is logged and not passed on.
            context.startService(intent);
        } catch (RuntimeException e) {
            Log.e(TAG, "start JDPushService failed : " + e);
        }
    }

    /**
     * 已存有设备号时直接回调它；否则在后台线程连接推送服务器申请（命令 2000），成功后存入
     * app_info 表。结果在主线程上回调 listener。
     */
    public void requestDeviceToken(final MakeDeviceTokenListener listener) {
        final String appId = AppConfig.getAppId(context);
        final String host = AppConfig.getHost(context);
        final String port = AppConfig.getPort(context);
        // Missing configuration fails at once, without touching the database or the network.
        if (appId == null || host == null || port == null) {
            callback(listener, null, "没有配置云推送参数");
            return;
        }
        AppConfig.getInstance().setContext(context);
        AppInfo stored = AppInfoDbUtil.getInstance(context).findAppByAppid(appId);
        // A stored non-empty token ends the request here, so the server is asked only when no
        // token is saved.
        if (stored != null && !TextUtils.isEmpty(stored.getDeviceToken())) {
            callback(listener, stored.getDeviceToken(), null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Socket socket = new Socket();
                try {
                    // parseInt throws on a port that is not numeric; that exception reaches the
                    // catch below and goes to the listener as text.
                    socket.connect(new InetSocketAddress(host, Integer.parseInt(port)), CONNECT_TIMEOUT);
                    socket.setSoTimeout(CONNECT_TIMEOUT);
                    SocketHandler.sendMessage(context, MessagePageFactory.getMakeDeviceTokenPage(), socket);
                    String token = readDeviceToken(socket.getInputStream());
                    if (TextUtils.isEmpty(token)) {
                        callback(listener, null, "申请设备号失败");
                        return;
                    }
                    // The row is read again on the worker thread; if there is none, a new record
                    // is built from the same configuration values before the token is set.
                    AppInfo appInfo = AppInfoDbUtil.getInstance(context).findAppByAppid(appId);
                    if (appInfo == null) {
                        appInfo = new AppInfo();
                        appInfo.setAppId(appId);
                        appInfo.setHost(host);
                        appInfo.setPort(port);
                        appInfo.setPackageName(AppConfig.getPackageName(context));
                        appInfo.setCreateTime(String.valueOf(System.currentTimeMillis()));
                    }
                    appInfo.setDeviceToken(token);
                    // Status "1" marks the record as needing to be reported to the server,
                    // following the rule on AppInfo's updateStatus.
                    appInfo.setUpdateStatus("1");
                    AppInfoDbUtil.getInstance(context).updateItem(appInfo);
                    callback(listener, token, null);
                } catch (Exception e) {
                    Log.e(TAG, "requestDeviceToken : " + e);
                    // Every exception ends in onFailed with the exception text, and the finally
                    // block closes the socket on every path.
                    callback(listener, null, e.toString());
                } finally {
                    try {
                        socket.close();
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }).start();
    }

    /**
     * 读一帧应答（2 字节长度 + 2 字节命令 + 消息体），是 2001 且 STATUS 为 0 时返回 DEVTOKEN。
     */
    private static String readDeviceToken(InputStream inputStream) throws Exception {
        // The length field counts the whole frame, including its own two bytes and the two command
        // bytes. Example: length 20 means a 16-byte body, and length 4 means no body, so the
        // result is null.
        DataInputStream in = new DataInputStream(inputStream);
        int length = in.readUnsignedShort();
        short command = in.readShort();
        int bodyLength = length - 4;
        String body = null;
        if (bodyLength > 0) {
            byte[] data = new byte[bodyLength];
            in.readFully(data);
            body = new String(data, "UTF-8");
        }
        Log.d(TAG, "receive command " + command + " : " + body);
        if (command != Command.MAKE_DEVICE_TOKEN_RSP || body == null) {
            return null;
        }
        JSONObject object = new JSONObject(body);
        // A missing STATUS reads as -1, so it fails the same way as any non-zero status.
        if (object.optInt("STATUS", -1) != 0) {
            return null;
        }
        return object.optString("DEVTOKEN", null);
    }

    /**
     * A null listener makes this a no-op. A non-null token selects onSuccess; otherwise onFailed
     * receives the error text.
     */
    private void callback(final MakeDeviceTokenListener listener, final String token, final String error) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (token != null) {
                    listener.onSuccess(token);
                } else {
                    listener.onFailed(error);
                }
            }
        });
    }
}
