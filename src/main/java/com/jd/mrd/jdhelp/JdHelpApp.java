/*
 * Application subclass whose onCreate stores the singleton, records screen density, caches the
 * application context, loads the device id and saved user name into InstallRepairConfig, then
 * initializes the Baidu map SDK and AppConfig. Static fields hold session values such as pin and
 * wsKey, which getLoginParams packs into request parameters. getClientInfo and getHeaders read the
 * cached appContext, so they work only after onCreate has run initDeviceInfo. getClientInfo builds
 * its ClientInfo once and reuses it.
 */
package com.jd.mrd.jdhelp;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.jd.las.jdams.phone.info.login.LoginResponse;
import com.jd.mrd.jdhelp.base.boradcastreceiver.ActionReceiver;
import com.jd.mrd.jdhelp.function.installAndrepair.common.InstallRepairConfig;
import com.jd.mrd.jdhelp.function.multistage.bean.UserDataResult;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.jdhelp.util.DeviceUtil;
import com.jd.mrd.jdhelp.util.DisplayUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.jdmobileeclp.AppConfig;

import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import jd.wjlogin_sdk.model.ClientInfo;

public class JdHelpApp extends Application {
    private static Context appContext;
    public static boolean enabled = false;
    protected static JdHelpApp instance;
    public static int mode = 1;
    public static String pin = "";
    public static LoginResponse loginResponse = null;
    public static String sessionId = "";
    public static int statusCode = 0;
    public static String ticket;
    public static int requestCode = 0;
    public static int resultCode = 0;
    public static UserDataResult userData = null;
    public static String wsKey = "";

    private static ClientInfo clientInfo;
    public StringBuilder logBuffer = new StringBuilder();
    public ArrayList<SoftReference<ActionReceiver>> listeners = new ArrayList<>();
    public int retryCount = 0;
    private int state = 0;
    private long timestamp = 0;

    /**
     * Built lazily on first call; later calls return the same object, so values such as app
     * version and screen are fixed at that moment.
     */
    public static ClientInfo getClientInfo() {
        if (clientInfo == null) {
            clientInfo = new ClientInfo();
            clientInfo.setDwAppID((short) 158);
            clientInfo.setClientType("android");
            // The StringBuilder only wraps the text of String.valueOf, so the result is the OS
            // version as a string.
            clientInfo.setOsVer(new StringBuilder(String.valueOf(DeviceUtil.getOsVersion())).toString());
            clientInfo.setDwAppClientVer(DeviceUtil.getAppVersion(appContext));
            clientInfo.setScreen(DeviceUtil.getScreen(appContext));
            clientInfo.setAppName(appContext.getString(R.string.app_name));
            clientInfo.setArea("BJ");
            clientInfo.setUuid(DeviceUtil.getUuid());
            clientInfo.setDwGetSig(1);
        }
        return clientInfo;
    }

    public static HashMap<String, String> getHeaders() {
        // A new map is built on each call, so networkType reflects the connection at call time.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("client", "android");
        headers.put("osVersion", new StringBuilder(String.valueOf(DeviceUtil.getOsVersion())).toString());
        headers.put("clientVersion", DeviceUtil.getAppVersion(appContext));
        headers.put("uuid", DeviceUtil.getUuid());
        headers.put("appName", appContext.getString(R.string.app_name));
        headers.put("networkType", DeviceUtil.getNetworkType(appContext));
        headers.put("clientIp", "1");
        headers.put("area", "8");
        return headers;
    }

    public static HashMap<String, String> getLoginParams() {
        HashMap<String, String> params = new HashMap<>();
        try {
            // The pin is URL-encoded as UTF-8, so "a b" becomes "a+b"; if encoding threw, the pin
            // key would be left out while wsKey is still added.
            params.put("pin", URLEncoder.encode(pin, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // wsKey is added as stored, without encoding.
        params.put("wsKey", wsKey);
        return params;
    }

    private void initDeviceInfo() {
        // Reads the static instance, so it must run after onCreate assigns it.
        appContext = instance.getApplicationContext();
        SiteConstants.PHONE_MACC = DeviceUtil.getMacAddress(appContext);
    }

    public static JdHelpApp getInstance() {
        return instance;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state2) {
        this.state = state2;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so initDeviceInfo and getInstance can rely on it.
        instance = this;
        try {
            // Catching Throwable lets startup continue if density cannot be read.
            DisplayUtil.setDensity(getResources().getDisplayMetrics().density);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        initDeviceInfo();
        InstallRepairConfig.deviceId = PreferenceHelper.getDeviceId();
        String userName = PreferenceHelper.getSharedPreferences().getString("username", "");
        // A missing or empty saved user name leaves InstallRepairConfig.userName as it was.
        if (!TextUtils.isEmpty(userName)) {
            InstallRepairConfig.userName = userName;
        }
        SDKInitializer.initialize(this);
        new AppConfig(this);
    }
}
