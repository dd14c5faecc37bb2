/*
 * Keeps a single registered TCP messaging connection for the app. getInstance creates the shared
 * instance once; registerSync or registerAsync connects through NIOClientNative to the host and
 * port ClientConfig selects, then registers the account. registerAsync also stores the user in the
 * database and schedules a repeating broadcast to MsgBroadcastReceiver. Each call to
 * nioClientHreat runs one step of a reconnect and heartbeat cycle, and release turns the static
 * switches off so those steps return at once. setAlarm must be called before registerAsync's
 * background step runs, because the alarm is used there.
 */
package com.jd.mrd.common.msg;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.jd.mrd.common.logmonitor.MonitorLogUpload;
import com.jd.mrd.common.util.JDLog;

import java.io.Serializable;

/**
 * @Description: 消息客户端
 */
public class MessageClient implements Serializable {

    public static boolean clientActive = true;

    /**
     * 发送消息开关
     */
    public static boolean sendNetData = true;

    /**
     * Stays null until a connect call returns a client. A failed connect leaves the previous value
     * in place.
     */
    private NIOClientNative nioClient = null;

    /**
     * 注册账号
     */
    private String registerId = null;

    /**
     * 当前应用id
     */
    private String registerAppId = null;

    /**
     * 上一次心跳是否发送成功
     */
    private boolean lastSendSuccess = true;

    /**
     * 发送心跳间隔累计
     */
    private int hearBeatCount = 0;

    /**
     * 发送心跳间隔循环周期
     */
    private int hearBeatLoop = 3;

    /**
     * 上一次是否连接上
     */
    private boolean lastConnected = true;

    /**
     * 本次是否连接上
     */
    private boolean connected = false;

    private Application application = null;

    private ICallBack iCallBack = null;

    private String deviceId;

    public AlarmManager getAlarm() {
        return alarm;
    }

    public void setAlarm(AlarmManager alarm) {
        this.alarm = alarm;
    }

    /**
     * 闹钟服务
     */
    private AlarmManager alarm = null;


    private static MessageClient instance;
    private MessageClient(Context application, ICallBack iCallBack, String registerAppId) {
        // The context is cast to Application, so it must be one. The database helper is
        // initialized with the same context.
        this.application = (Application) application;
        this.iCallBack = iCallBack;
        this.registerAppId = registerAppId;
        MessageCommonDatabaseHelper.init(application);
    }

    /**
     * The first call's arguments build the instance. On later calls, null arguments leave stored
     * values alone: getInstance(null, cb, null) only swaps the callback.
     */
    public static MessageClient getInstance(Application application, ICallBack iCallBack, String registerAppId) {
        if(instance == null){
            instance = new MessageClient(application, iCallBack, registerAppId);
            MsgBaseAlication.setCallBack(iCallBack);
        }else{
            if(application != null){
                instance.application = application;
            }
            if(iCallBack != null){
                instance.iCallBack = iCallBack;
                MsgBaseAlication.setCallBack(iCallBack);
            }
            if(registerAppId != null){
                instance.registerAppId = registerAppId;
            }
        }
        return instance;
    }

    /**
     * @Description 同步注册TCP账号
     * @Title: registerSync
     */
    public boolean registerSync(String registerId) {
        this.registerId = registerId;
        clientActive = true;
        sendNetData = true;
        try {
            // Connects on the calling thread. A failure is only logged and leaves nioClient as it
            // was, which is either an earlier client or null.
            nioClient = NIOClientNative.connect2(ClientConfig.getHost(ClientConfig.useOnlineServer), ClientConfig.getPort(ClientConfig.useOnlineServer), registerAppId, iCallBack);
            nioClient.setDeviceId(getDeviceId());
        } catch (Exception e) {
            JDLog.error("MessageClient", "|msg=registerSync error " + e.getMessage());
        }
        // Returns false when no client exists; otherwise returns the register result.
        return nioClient != null && nioClient.register(registerId);
    }

    /**
     * @Description: 异步注册TCP账号
     * @Title: registerAsyn
     */
    public void registerAsync(String registerId) {
        this.registerId = registerId;
        sendNetData = true;
        clientActive = true;
        // These values are read into locals on the caller's thread, so the background thread uses
        // the values current at this call.
        String appId = getRegisterAppId();
        String deviceId = getDeviceId();
        // The stored user row is rewritten with this account, device id and app id before the
        // connection attempt, so it is saved even if connecting fails.
        MessageCommonDatabaseHelper.deleteUserInfo2();
        MessageCommonDatabaseHelper.insertUserInfo2(registerId, deviceId,appId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    nioClient = NIOClientNative.connect2(ClientConfig.getHost(ClientConfig.useOnlineServer), ClientConfig.getPort(ClientConfig.useOnlineServer), appId, iCallBack);
                    nioClient.setDeviceId(deviceId);
                    nioClient.register(registerId);
                } catch (Exception e) {
                    JDLog.error("MessageClient", "|msg=registerAsync error " + e.getMessage());
                }
                // heartbeatScheduled is static and set only here. The repeating alarm is therefore
                // created at most once per process, even across repeated registerAsync calls. It
                // runs after the connect attempt whether or not that attempt failed, and release
                // does not clear the flag.
                if (!heartbeatScheduled) {
                    long firstAlarm = SystemClock.elapsedRealtime();
                    Intent intent = new Intent(application,MsgBroadcastReceiver.class);
                    intent.setAction("msg_hreat_intent_key");
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(application, heartbeatRequestCode, intent, 0);
                    // ELAPSED_REALTIME does not wake the device. The first broadcast is due now,
                    // then every 60,000 ms (1 * 60 * 1000).
                    alarm.setRepeating(AlarmManager.ELAPSED_REALTIME, firstAlarm, heartbeatIntervalMs, pendingIntent);
                    heartbeatScheduled = true;
                }

            }
        }).start();

    }

    /**
     * @Description 断开TCP连接
     */
    public void release() {
        // With sendNetData false, nioClientHreat returns immediately until a register call sets it
        // again.
        sendNetData = false;
        clientActive = false;
        iCallBack = null;
        MessageCommonDatabaseHelper.deleteUserInfo2();
        if (nioClient != null) {
            nioClient.release();
        }
    }



    /**
     * @Description 发送消息
     * @Title: sendMessage
     */
    public boolean sendMessage(String message) {
        if (nioClient != null) {
            // Without a client the message is not sent and false is returned.
            return nioClient.sendMsgSync(message);
        }
        return false;
    }

    /**
     * 心跳发送时间间隔
     */
    private static int heartbeatIntervalMs = 1 * 60 * 1000;
    private static int heartbeatRequestCode = 20000;
    public static boolean heartbeatScheduled = false;

    /**
     * @Description TCP心跳维护，连接断开后恢复时重新注册
     * @Title: nioClientHreat
     */
    public void nioClientHreat() {
        // Nothing happens after release until registerSync or registerAsync turns sending back on.
        if (!sendNetData) {
            JDLog.info("MessageClient", "|msg=nioClientHreat blnSendNetData is " + sendNetData);
            return;
        }
        // With no client, this step only attempts a connection, without registering, and restarts
        // the cycle at 0.
        if (nioClient == null) {
            try {
                nioClient = NIOClientNative.connect2(ClientConfig.getHost(ClientConfig.useOnlineServer), ClientConfig.getPort(ClientConfig.useOnlineServer), registerAppId, iCallBack);
                MonitorLogUpload.getInstance().logDebug("registerId=" + registerId +"_registerAppId=" + registerAppId, "MessageClient.NIOClientNative.getInstance");
            } catch (Exception e) {
                JDLog.error("MessageClient", "|msg=registerSync error " + e.getMessage());
            }

            hearBeatCount = 0;
            return;
        }

        try {
            // After a failed heartbeat, the next step re-registers through registerSync, which
            // opens a new connection. Its result becomes the new success flag, so a failing link
            // retries on every step.
            if (!lastSendSuccess) {
                lastSendSuccess = instance.registerSync(instance.getRegisterId());
                MonitorLogUpload.getInstance().logDebug("registerId=" + registerId + "_registerAppId=" + registerAppId + "_blnLastSendData+" + lastSendSuccess, "MessageClient.msgClient.registerSync");
                hearBeatCount = 0;
                return;
            }
            // This keeps the counter in 0..2 with hearBeatLoop 3. Steps at count 0 and 1 check
            // connectivity, and the step at count 2 sends a heartbeat, so while all goes well a
            // heartbeat goes out on every third step.
            hearBeatCount %= hearBeatLoop;
            if (hearBeatCount == hearBeatLoop - 1) {
                lastSendSuccess = nioClient.sendHeartbeat();
                MonitorLogUpload.getInstance().logDebug("registerId=" + registerId + "_registerAppId=" + registerAppId + "_blnLastSendData+" + lastSendSuccess, "MessageClient.tcpc.checkNIOClient()");
                hearBeatCount++;
                return;
            }

            connected = nioClient.isNetReachable() && nioClient.isConnected();
            // A drop is only recorded here; re-registration waits for a later step that finds the
            // link back.
            if (!connected) {
                lastConnected = connected;
                hearBeatCount++;
                return;
            }

            // The link has returned after a recorded drop, so the account is re-registered and the
            // cycle restarts at 0.
            if (connected && !lastConnected) {
                lastSendSuccess = instance.registerSync(instance.registerId);
                MonitorLogUpload.getInstance().logDebug("registerId=" + registerId + "_registerAppId=" + registerAppId + "_blnLastSendData+" + lastSendSuccess, "MessageClient.msgClient.registerSync()");
                lastConnected = connected;
                hearBeatCount = 0;
                return;
            }
        } catch (Exception e) {
            // An exception skips the return of the branch that threw it, so the counter below
            // still advances.
            JDLog.error("MessageClient", "|msg=nioClientHreat error " + e.getMessage());
        }
        hearBeatCount++;
    }

    public String getRegisterAppId() {
        return registerAppId;
    }

    public void setRegisterAppId(String registerAppId) {
        this.registerAppId = registerAppId;
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ICallBack getiCallBack() {
        return iCallBack;
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }
}
