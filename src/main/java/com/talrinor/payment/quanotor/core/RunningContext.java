/*
 * Holds process-wide static state for the payment SDK: device and network identifiers, server base
 * addresses, session values, a per-run DES key with its RSA-encrypted form, and the account data,
 * all read by other code through public statics. Most getters go through the inherited
 * sAppContext, so they only work after it is set, and init expects RunningEnvironment.init to run
 * before anything else. Activity start and stop calls keep a locked counter that the foreground
 * checks read. AppData survives activity recreation by being written into and read back from a
 * Bundle.
 */
package com.talrinor.payment.quanotor.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.branorio.network.NetClient;
import com.talrinor.maframe.are.RunningEnvironment;
import com.talrinor.payment.quanotor.JDPayCallBack;
import com.talrinor.payment.quanotor.counter.entity.AccountInfo;
import com.talrinor.payment.quanotor.util.DeviceInfoUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.util.StringUtils;
import com.talrinor.payment.quanotor.util.crypto.RsaEncryptor;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 进行一些变量数据的初始化
 */
public class RunningContext extends RunningEnvironment {
    public static final String CLIENT_NAME = "android";
    public static final String PROTOCOL_VERSION = "1.0.0";

    /**
     * Evaluated once when the class loads, so it keeps the first non-loopback IPv4 address found
     * at that moment, or null, and does not follow later network changes.
     */
    public static final String LOCAL_IP = getLocalIPAddress();
    public static String serialNumber;
    public static String sMacAdress;
    private static String sDeviceType =
        android.os.Build.PRODUCT;
    /**
     * A weak reference lets the activity be garbage collected while stored here, so callers must
     * check get() for null.
     */
    public static WeakReference<Activity> mActivityContext;
    /**
     * Both key fields stay empty until initDesKey runs from init, and each call replaces them
     * together.
     */
    public static String DES_KEY = "";//DES加密的KEY
    public static String DES_KEY_RSA = "";//经RSA加密后的DES_KEY
    public static String SOURCE = "jdjr";
    public static String APP_SOURCE = "";
    public static String SESSION_MODE = "Native";
    public static String SESSION_KEY = "";
    public static String SESSION_PIN = "";
    public static String SERVER_PIN = "";
    public static String GLOABLE_NAME = "";

    public static String userIdIdentifier;
    public static String FIDO_DEVICE_ID = "";

    private static final String APPDATA_INFO  = "APPDATA_INFO";
    public static AppData sAppData = new AppData();
    /**
     * Grows threads on demand and reuses idle ones; callers share it through threadPool().
     */
    private static ThreadPoolExecutor sThreadPool =
        (ThreadPoolExecutor) Executors.newCachedThreadPool();
    public static int sScreenDpi;
    public static int sScreenWidth;
    public static int sScreenHeight;
    /**
     * The zero-length array serves only as the monitor guarding sActivityCount.
     */
    private static byte[] sARELock = new byte[0];
    /**
     * Number of onActivityStart calls minus onActivityStop calls; nothing clamps it, so an
     * unmatched stop drives it below zero.
     */
    private static int sActivityCount;

    // 服务端请求地址判断
    public static boolean mock = false;
    public static String URL_COUNTER = "https://checkout.example/service/";
    public static String URL_COUNTER_EXTERNAL = "https://checkout.example/service/";
    public static String URL_COUNTER_Prepare
        = "http://prepare.example/service/";  //收银台Prepare接口服务器地址
    public static String URL_COUNTER_Final
        = "https://checkout.example/service/";   //收银台Final接口服务器地址
    public static String URL_COUNTER_REAL_NAME
        = "https://gateway.example/realName/";   //收银台 实名认证接口服务器
    public static String URL_COUNTER_FACE_RECOGNITION
        = "https://gateway.example/";   //收银台 人脸识别接口服务器
    public static String URL_COUNTER_Test = "http://172.25.33.181:8004/service/";
    public static String URL_COUNTER_H5_JUDGE
        = "http://172.25.33.58:8004/service/";

    public static String URL_CERTIFICATE = "http://cert.example/service/";
    public static boolean CERT_EXISTS = false;

    public static String URL_SMS_Test = "http://172.25.33.58:8004/service/";
    public static String URL_FINGER_PAY_TEST = "http://172.24.7.184:8002/";
    public static String URL_FINGER_PAY = "https://auth.example";
    public static String sChannel;
    public static boolean bury = true;
    /**
     * JDPAYCallBack，用于实现SDK交互回调
     */
    public static JDPayCallBack jdPayCallBack;


    /**
     * With mock set, a network is reported as present without asking RunningEnvironment.
     */
    public static boolean checkNetWork() {
        return mock || RunningEnvironment.checkNetWork();
    }

    private static volatile AccountInfo sAccountInfo;

    /**
     * Creates an empty AccountInfo on first read, and again after setAccountInfo(null), so callers
     * never receive null.
     */
    public static AccountInfo getAccountInfo() {
        if (sAccountInfo == null) {
            sAccountInfo = new AccountInfo();
        }
        return sAccountInfo;
    }

    public static void setAccountInfo(AccountInfo accountInfo) {
        sAccountInfo = accountInfo;
    }

    /**
     * Any exception from the telephony lookup, such as a missing permission or an unset context,
     * yields ""; a null from getDeviceId is passed through unchanged.
     */
    public static String getDeviceId() {
        try {
            return ((TelephonyManager) sAppContext.getSystemService(Context.TELEPHONY_SERVICE))
                .getDeviceId();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Reads versionName of this app's own package; any failure, including an unknown package,
     * gives "".
     */
    public static String getClientVersion() {
        String client_version = "";
        try {
            client_version =  sAppContext.getPackageManager().
                getPackageInfo(getPackgeName(),0).versionName;
        } catch (Exception e) {
            client_version = "";
        }
        return client_version;
    }

    /**
     * Walks every interface and each of its addresses in enumeration order and returns the first
     * IPv4 address that is not loopback. It returns null when none matches or enumeration throws;
     * a null interface list raises an exception that is logged.
     */
    public static String getLocalIPAddress() {
        String ipaddress = null;
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface nif = en.nextElement();
                Enumeration<InetAddress> inet = nif.getInetAddresses();
                while (inet.hasMoreElements()) {
                    InetAddress ip = inet.nextElement();
                    if (!ip.isLoopbackAddress() && ip instanceof Inet4Address) {
                        return ip.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            System.err.print("error");
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, e.getMessage());
        }
        return ipaddress;
    }

    /**
     * Tries Wi-Fi connection info first, then interfaces wlan0 to wlan2, then eth0 to eth2, then
     * any interface with a hardware address. Colons become dashes, so "AA:BB:CC:DD:EE:FF" is
     * returned as "AA-BB-CC-DD-EE-FF". When every source fails, getMACAddress usually returns "",
     * which is returned as is; the colon form "02:00:00:00:00:00" comes back only when
     * getMACAddress returned null.
     */
    public static String getLocalMacAddress() {
        String mac = null;
        try {
            WifiManager wifiManager =
                (WifiManager) sAppContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (info != null) {
                    mac = info.getMacAddress();
                }
            }
        } catch (Exception e) {
        }
        if ("02:00:00:00:00:00".equals(mac)) {//如果是android6.0，就会获取不到正常的mac地址，返回这个结果
            mac = null;
        }
        // Each loop stops at the first interface name that yields a non-empty address.
        if (TextUtils.isEmpty(mac)) {
            int i = 0;
            for (; i < 3; i++) {
                mac = getMACAddress("wlan" + i);
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(mac)) {
            int i = 0;
            for (; i < 3; i++) {
                mac = getMACAddress("eth" + i);
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(mac)) {
            mac = getMACAddress(null);
        }
        if (mac != null) {
            mac = mac.replace(":", "-");
        }
        if (mac == null) {
            mac = "02:00:00:00:00:00";
        }
        return mac;
    }

    @SuppressLint("NewApi")
    public static String getMACAddress(String interfaceName) {
        // NetworkInterface.getHardwareAddress only exists from API 9, so older systems get null
        // rather than "".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return null;
        }
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) {
                        continue;
                    }
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++) {
                    buf.append(String.format("%02X:", mac[idx]));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    public static String getsMacAdress() {
        return sMacAdress;
    }

    public static ThreadPoolExecutor threadPool() {
        return sThreadPool;
    }

    /**
     * Must be paired one-to-one with onActivityStop for the foreground checks to hold.
     */
    public static void onActivityStart() {
        synchronized (sARELock) {
            ++sActivityCount;
        }
    }

    public static void onActivityStop() {
        synchronized (sARELock) {
            --sActivityCount;
        }
    }

    /**
     * Stores the current sAppData under APPDATA_INFO for onRestoreInstanceState to read back.
     */
    public static void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(APPDATA_INFO, sAppData);
    }

    /**
     * With no saved entry the current sAppData is kept; an entry of another type under the key
     * makes the cast throw.
     */
    public static void onRestoreInstanceState(Bundle savedInstanceState) {
        Serializable fromBundle = savedInstanceState.getSerializable(APPDATA_INFO);
        if (fromBundle != null) {
            sAppData = (AppData)fromBundle;
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the running app; a missing context is logged and treated as
     * not debuggable.
     */
    public static boolean isApkDebugable() {
        try {
            ApplicationInfo info = sAppContext.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            QuanoTorLog.e(QuanoTorLog.TAG, e.getMessage());
            e.printStackTrace();
        }
        return false;
    }

    public static String getAppID() {
        return appID;
    }

    public static void setAppID(String appID) {
        RunningContext.appID = appID;
    }

    private static String appID;

    public static String getPackgeName() {
        return sAppContext.getPackageName();
    }

    /**
     * The browse location value
     */
    public static String LOCATION;

    /**
     * 初始化运行环境
     *
     * @param appContext
     */

    @SuppressLint("NewApi")
    public static void init(Application appContext) {
        // Runs first because the steps below reach sAppContext, including the static field of
        // SerialNumberHelper that reads it when that class loads.
        RunningEnvironment.init(appContext);
        try {
            // Failures are swallowed, so serialNumber keeps its old value, which is null on the
            // first run.
            serialNumber = SerialNumberHelper.getSimSerialNumber(appContext);
        } catch (Exception e) {
        }
        // Copies mock only when it is true, so mock must be set before init, and setting it back
        // to false later does not clear NetClient.mock.
        if (mock) {
            NetClient.mock = true;
        }
        setLocation(appContext.getApplicationContext());
        // The MAC address is computed once here and cached; getsMacAdress returns this copy.
        setsMacAdress(getLocalMacAddress());
        initDesKey();
    }

    public static String getsDeviceType() {
        return sDeviceType;
    }

    public static void setLocation(Context context) {
        LOCATION = DeviceInfoUtil.getEncryptedLocation(context);
    }

    public static void setsMacAdress(String macAdress) {
        sMacAdress = macAdress;
    }

    /**
     * Every call produces a new random 11-character key and its RSA-encrypted form, replacing
     * both.
     */
    public static void initDesKey() {
        DES_KEY = StringUtils.randomString(11);
        DES_KEY_RSA = RsaEncryptor.encryptWithBuiltInKey(DES_KEY);
    }

    /**
     * Any positive count of started activities counts as being in the foreground.
     */
    public static boolean isAppOnForeground() {
        synchronized (sARELock) {
            return sActivityCount > 0;
        }
    }

    /**
     * True only when exactly one activity is counted as started and not yet stopped.
     */
    public static boolean isAppGoForeground() {
        synchronized (sARELock) {
            return sActivityCount == 1;
        }
    }

    private static boolean sIsAppFirstUI = true;
}
