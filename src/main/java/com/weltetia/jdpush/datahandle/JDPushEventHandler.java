/*
 * Dispatches SDK work through EventBus: register subscribes the singleton, sendJDMessage and
 * sentCustomerEvent post events, and the two ASYNC subscribers handle them on background threads.
 * CustomerEvent action 6 initialises the SDK and connects. For MessageEvent, action 2 follows a
 * successful connection, 5 reacts to a network change, 1 passes received data to PushDataHandler,
 * and 4 builds an outgoing page and sends it via ConnectManager. After connecting, the handler
 * either requests a device token (command 2000) or logs in (command 2002) with an update flag of
 * "0" or "1".
 */
package com.weltetia.jdpush.datahandle;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.weltetia.eventbus.EventBus;
import com.weltetia.eventbus.Subscribe;
import com.weltetia.eventbus.ThreadMode;
import com.weltetia.jdpush.connect.ConnectManager;
import com.weltetia.jdpush.constant.AppConfig;
import com.weltetia.jdpush.db.AppInfoDbUtil;
import com.weltetia.jdpush.entity.CustomerEvent;
import com.weltetia.jdpush.entity.MessageEvent;
import com.weltetia.jdpush.entity.MessagePage;
import com.weltetia.jdpush.entity.db.AppInfo;

import java.util.Date;

public class JDPushEventHandler {
    private static final String TAG = JDPushEventHandler.class.getSimpleName();
    private static JDPushEventHandler handler;

    /**
     * 判断该APP 上次上报版本的时间是否在30天之内。
     *
     * @return 有上报时间且未超过30天true ,反之false；
     */
    private static boolean isWithinReportTime(AppInfo appInfo) {
        // updateTime holds a millisecond timestamp as text; Long.valueOf throws
        // NumberFormatException for anything else.
        if (appInfo.getUpdateTime() != null) {
            Date now = new Date();
            // 30 days is 2,592,000,000 ms; a time 10 days ago differs by 864,000,000 and returns
            // true, and a future time gives a negative difference and also returns true.
            if ((now.getTime() - Long.valueOf(appInfo.getUpdateTime())) <= 30 * 24 * 60 * 60 * 1000L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 使用单例模式
     *
     * @return handler
     */
    public static JDPushEventHandler getInstance() {
        if (handler == null) {
            handler = new JDPushEventHandler();
        }
        return handler;
    }

    /**
     * 初始化SDK并建立连接
     */
    private void initService(final Context con) {
        // Init has to come before connect because it sets AppConfig's Context and saves the
        // AppInfo that later handlers read.
        SdkInitializer.init(con);
        ConnectManager.getInstance().connect(con);
    }

    /**
     * 网络连接成功后判断DT 是否为空，DT 为空时重新获取DT，否则发送登录请求。
     *
     * @param con COntext
     */
    private void connectSuccess(final Context con) {
        // With no device token, this posts action 4 with command 2000 so the async handler builds
        // and sends that page; otherwise it decides the update flag for command 2002.
        if (TextUtils
                .isEmpty(AppConfig.getInstance().getAppInfo().getDeviceToken())) {
            Log.i(TAG, "RunningData appInfo DT = null");
            getInstance().sendJDMessage(4,
                    (short) 2000);

        } else {
            AppInfo app = AppInfoDbUtil.getInstance(con).findAppByAppid(
                    AppConfig.getInstance().getAppInfo().getAppId());
            Log.i(TAG, "RunningData appInfo DT = " + AppConfig.getInstance().getAppInfo().getDeviceToken());

            String version_app = TextUtils.isEmpty(AppConfig.getInstance()
                    .getAppInfo().getVersion_app()) ? "0" : AppConfig
                    .getInstance().getAppInfo().getVersion_app();
            String version_db = AppConfig.getVersionName(con);
            String version_os_app = TextUtils.isEmpty(AppConfig.getInstance()
                    .getAppInfo().getVersion_os()) ? "0" : AppConfig
                    .getInstance().getAppInfo().getVersion_os();
            String version_os_db = String.valueOf(Build.VERSION.SDK_INT);

            // Both pairs are compared as dot-stripped integers, e.g. stored "1.2.0" gives 120 and
            // current "1.2.1" gives 121, so the flag becomes "1"; a missing stored value counts as
            // "0".
            int flag = AppConfig.toVersionCode(version_app);
            int flag_db = AppConfig.toVersionCode(version_db);

            int flag_os = AppConfig.toVersionCode(version_os_app);
            int flag_os_db = AppConfig.toVersionCode(version_os_db);

            /**
             * 未超过30天的版本上报时间，并且APP版本和系统版本都没有变化时不需要上报，
             * 否则需要上报信息给服务器。
             */
            if (isWithinReportTime(AppConfig.getInstance().getAppInfo())
                    && flag == flag_db && flag_os == flag_os_db) {
                // The flag is saved on the database row and also sent as the 2002 payload, which
                // MessagePageCreator passes to getLoginPage.
                app.setUpdateStatus("0");
                AppInfoDbUtil.getInstance(con).updateItem(app);
                getInstance().sendJDMessage(4, (short) 2002, "0");
            } else {
                app.setUpdateStatus("1");
                AppInfoDbUtil.getInstance(con).updateItem(app);
                getInstance().sendJDMessage(4, (short) 2002, "1");
            }
        }
    }

    /**
     * 网络切换操作
     *
     * @param con Context
     */
    private void netWorkChanged(final Context con) {
        //网络变化的时候做以下操纵。
        int networkType = AppConfig.getNetworkType2(con);
        // Types 0 and 1 stop the heartbeat alarm, while 2 and 3 reconnect; nothing here starts the
        // heartbeat again.
        if (networkType == 0 || networkType == 1) {
            Log.d(TAG, "NetWork type is : " + networkType);
            HeartBeatManager.openOrCloseHeartBeat2(con, false);
        } else {
            ConnectManager.getInstance().connect(con);
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(CustomerEvent event) {
        Log.i("JDPushEventHandler", " CustomerEvent ");
        final int action = event.getAction();
        // Uses the event's own Context because AppConfig's Context is not set until init runs;
        // actions other than 6 are ignored.
        final Context conetxt = event.getConetxt();
        switch (action) {
            case 6:
                initService(conetxt);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventAsync(MessageEvent event) {
        Log.i("JDPushEventHandler", " MessageEvent ");
        final int action = event.getAction();
        final short command = event.getCommand();
        final String msg = event.getMsgData();
        switch (action) {
            case 2:
                // These cases take the Context from AppConfig, so they rely on an earlier action 6
                // init.
                connectSuccess(AppConfig.getInstance().getContext());
                break;

            case 5:
                netWorkChanged(AppConfig.getInstance().getContext());
                break;

            case 1:
                // 处理收到的数据
                PushDataHandler.getInstance().dispatchCommand(
                        AppConfig.getInstance().getContext(), command, msg);
                break;

            case 4:
                MessagePage message = MessagePageCreator.getInstance().createMessagePage(AppConfig.getInstance().getContext(), command, msg);
                // A null page, from an invalid or unhandled command, is dropped without sending.
                if (message != null) {
                    ConnectManager.getInstance().sendMessage(
                            AppConfig.getInstance().getContext(), message);
                }
                break;
        }

    }

    public void register() {
        // Registers the instance stored in the static handler field, which getInstance creates.
        EventBus.getDefault().register(handler);
    }

    public void unregister() {
        EventBus.getDefault().unregister(handler);
    }

    public void sendJDMessage(int action, String msg) {
        // Overloads without a command send 0, and those without a payload send null.
        EventBus.getDefault().post(new MessageEvent(action, (short) 0, msg));
    }

    public void sendJDMessage(int action, short command) {
        EventBus.getDefault().post(new MessageEvent(action, command, null));
    }

    /**
     * With action 4, the command 0 reaches the heartbeat branch of createMessagePage, provided
     * Command.isValidCommand accepts it.
     */
    public void sendJDMessage(int action) {
        EventBus.getDefault().post(new MessageEvent(action, (short) 0, null));
    }

    public void sendJDMessage(int action, short command, String msg) {
        EventBus.getDefault().post(new MessageEvent(action, command, msg));
    }

    /**
     * 发送自定义操作事件。
     */
    public void sentCustomerEvent(int action, Context con) {
        EventBus.getDefault().post(new CustomerEvent(action, con));
    }

}
