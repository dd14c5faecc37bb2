/*
 * Gathers one device-identity snapshot for the risk checks. The static initData builds a
 * short-lived instance around the application context and asks its private readers for the Android
 * ID, IMEI and MAC address. It then feeds those, plus the build serial, a model label, the screen
 * size and CPU JSON, into a TyrellInfoDao builder. Each reader swallows its own failures and falls
 * back to an empty string or a zero-filled placeholder, so a device that withholds a value still
 * yields a built object. The MAC reader tries several sources in turn, each through the interface
 * scanner getMACAddress.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.tyrell;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.selroza.risk.assist.info.info_get.tyrell.entity.TyrellCpuGetUtil;
import com.selroza.risk.assist.info.info_get.tyrell.entity.TyrellInfoDao;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TyrellInfoDaoUtil {

    /**
     * Holds the application context rather than the caller's, so the helper keeps no Activity
     * alive; readers that use it fall back to their placeholder when it is null.
     */
    private Context mAppContext;

    private String kPlatformKey = "android";

    private TyrellInfoDaoUtil(Context context) {

        mAppContext = context.getApplicationContext();
    }

    public static TyrellInfoDao initData(Context context) {

        // A null context yields null rather than a partly filled object, so callers must check the
        // result.
        if (context == null) {
            return null;
        }
        TyrellInfoDaoUtil util = new TyrellInfoDaoUtil(context);
        String androidID = util.getAndroidId();
        String imei = util.getImei();
        String mac = util.getMacAddress();
        // The model label joins manufacturer, brand and model with underscores and ends with one;
        // for example Acme, Acme, X1 gives "Acme_Acme_X1_". The serial is read from Build.SERIAL
        // directly.
        return new TyrellInfoDao.Builder()
                .mac(mac)
                .imei(imei)
                .androidId(androidID)
                .serial(Build.SERIAL)
                .model(Build.MANUFACTURER + "_" + Build.BRAND + "_" + Build.MODEL + "_")
                .resolution(util.getResolution())
                .cpuInfo(util.getCPUInfo())
                .build();
    }

    /**
     * Returns width and height in pixels as "W-H-" with a trailing dash, so 1080 by 2340 gives
     * "1080-2340-". Gives an empty string when the context, resources or metrics are missing.
     */
    private String getResolution() {
        if (null != mAppContext) {
            if (null == mAppContext.getResources()) {
                return "";
            } else {
                DisplayMetrics dm = mAppContext.getResources()
                        .getDisplayMetrics();
                if (null == dm) {
                    return "";
                } else {
                    int width = dm.widthPixels;
                    int height = dm.heightPixels;
                    int dpi = dm.densityDpi;
                    StringBuilder bud = new StringBuilder();
                    bud.append(width);
                    bud.append("-");
                    bud.append(height);
                    bud.append("-");
                    return bud.toString();
                }
            }
        } else {
            return "";
        }
    }

    /**
     * Tries the Wi-Fi connection info first, then interfaces wlan0 to wlan2, then eth0 to eth2,
     * then any interface. It moves on while the result is empty or equals 02:00:00:00:00:00. The
     * winner has its colons turned into dashes, so "0A:1B" becomes "0A-1B". It can return null
     * when the sources give null, which getMACAddress does below GINGERBREAD.
     */
    private String getMacAddress() {
        String mac = null;
        if (null == mAppContext) {
            return "";
        }

        // 第一种：通过WifiManager获取
        try {
            WifiManager wifiMgr = (WifiManager) mAppContext.getSystemService(mAppContext.WIFI_SERVICE);

            WifiInfo info = wifiMgr.getConnectionInfo();
            if (null != info) {
                mac = info.getMacAddress();
            }
        } catch (Exception e) {
            // A missing Wi-Fi service or a refused read lands here and leaves mac null, so the
            // interface scans run.
            mac = null;
        }
        // 第二种：如果获取不到
        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
            for (int i = 0; i < 3; i++) {
                mac = getMACAddress("wlan" + i);
                // Stops at the first non-empty answer even if it is 02:00:00:00:00:00; the check
                // below still sends the search on to the eth interfaces in that case.
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
            // 第三种：如果获取不到
            for (int i = 0; i < 3; i++) {
                mac = getMACAddress("eth" + i);
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
            }
        }
        // With a null name, getMACAddress takes the first listed interface that has an address.
        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
            // 第四种：如果获取不到
            mac = getMACAddress(null);
        }
        if (null != mac)
            mac = mac.replace(":", "-");
        return mac;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("rawtypes")
    private String getMACAddress(String interfaceName) {

        // Below GINGERBREAD this returns null rather than "", which is why the caller checks for
        // null before replacing colons.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) {
            return null;
        }
        try {
            List interfaces = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            // Returns at the first interface whose name matches case-insensitively and that has a
            // hardware address, so later interfaces are never read. An empty address array returns
            // "" at once.
            for (Object intf : interfaces) {
                NetworkInterface nif = (NetworkInterface) intf;
                if (interfaceName != null) {
                    if (!nif.getName().equalsIgnoreCase(interfaceName)) {
                        continue;
                    }
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    continue;
                }
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++) {
                    // %02X prints each byte as two uppercase hex digits, taking negative bytes as
                    // unsigned. For example, bytes 10 and -1 build "0A:FF:" before the last colon
                    // is dropped.
                    buf.append(String.format("%02X:", mac[idx]));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        // Reached with no matching interface or after any exception; both give an empty string.
        return "";
    }

    /**
     * Returns "" when there is no context or telephony service, but fifteen zeros when the device
     * ID is null, empty or its read throws, for example without the phone-state permission.
     * Callers therefore see two different "absent" values.
     */
    private String getImei() {

        if (null == mAppContext) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (null == tm) {
            return "";
        }
        String result = "";
        try {
            result = tm.getDeviceId();
        } catch (Exception e) {

        }
        if (null == result || result.length() < 1)
            result = "000000000000000";
        return result;
    }

    private String getAndroidId() {

        try {
            // Any failure, including a null context, gives the sixteen-zero placeholder, as does a
            // null or empty ID.
            String androidId = Settings.Secure.getString(mAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (null == androidId || androidId.length() < 1)
                androidId = "0000000000000000";
            return androidId;
        } catch (Throwable e) {
            return "0000000000000000";
        }
    }

    private String getSerialNum() {

        try {
            // Returns Build.SERIAL, or "" if reading it throws.
            return Build.SERIAL;
        } catch (Throwable be) {
            return "";
        }
    }

    //获取CPU信息
    private String getCPUInfo() {
        try {
            // CPU details come from the TyrellCpuGetUtil singleton as JSON and are kept as its
            // string form; a null result or any Throwable gives "".
            JSONObject cpuInfo = TyrellCpuGetUtil.INSTANCE.getInfo();
            if (null != cpuInfo) {
                return cpuInfo.toString();
            } else {
                return "";
            }
        } catch (Throwable t) {
            return "";
        }
    }

}
