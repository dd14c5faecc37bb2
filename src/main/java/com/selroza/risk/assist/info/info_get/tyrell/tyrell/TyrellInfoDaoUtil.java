/*
 * Gathers device identifiers into one TyrellInfoDao built through its Builder: MAC address, IMEI,
 * Android ID, hardware serial, a manufacturer/brand/model string, screen size and CPU info as
 * JSON. initData is the only entry point. It wraps the application context in a private instance
 * and calls each getter in turn. Most getters swallow exceptions and fall back to an empty string
 * or a fixed filler value, so a missing service or permission yields a placeholder instead of an
 * error.
 */
package com.selroza.risk.assist.info.info_get.tyrell.tyrell;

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

import org.json.JSONObject;

public class TyrellInfoDaoUtil {
    /**
     * Holds the application context rather than the caller's, so this short-lived instance holds
     * no reference to an Activity.
     */
    private Context mAppContext;
    private String kPlatformKey = "android";


    private TyrellInfoDaoUtil(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * Returns null for a null context. Serial comes straight from Build.SERIAL, and model joins
     * three Build fields with underscores. For example, manufacturer "Acme", brand "Acme" and
     * model "X1" give "Acme_Acme_X1_".
     */
    public static TyrellInfoDao initData(Context context) {
        if (context == null) {
            return null;
        }

        TyrellInfoDaoUtil util = new TyrellInfoDaoUtil(context);

        String androidId = "";
        String imei = "";
        String mac = "";
        String model = "";
        String resolution = "";
        String serial = "";
        String cpuInfo = "";
        mac = util.getMacAddress();
        androidId = util.getAndroidId();
        imei = util.getImei();
        serial = Build.SERIAL;
        resolution = util.getResolution();
        model = Build.MANUFACTURER + "_" + Build.BRAND + "_" + Build.MODEL + "_";
        cpuInfo = util.getCPUInfo();
        return new TyrellInfoDao.Builder()
                .mac(mac)
                .imei(imei)
                .androidId(androidId)
                .serial(serial)
                .model(model)
                .resolution(resolution)
                .cpuInfo(cpuInfo)
                .build();
    }

    /**
     * Joins width and height in pixels with dashes, so 1080 by 2340 gives "1080-2340-". Returns an
     * empty string when the resources or the display metrics are missing.
     */
    private String getResolution() {
        String resolution = "";
        if (mAppContext != null) {
            if (mAppContext.getResources() == null) {
                return resolution;
            }

            DisplayMetrics dm = mAppContext.getResources().getDisplayMetrics();
            if (dm == null) {
                return resolution;
            }
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            int dpi = dm.densityDpi;
            resolution = screenWidth + "-" + screenHeight + "-";
        }
        return resolution;
    }


    /**
     * Tries sources in order: WifiManager's connection info, then interfaces wlan0 to wlan2, then
     * eth0 to eth2, then any interface with a hardware address. Each later step runs only while
     * the result is still empty or equals the fixed placeholder address. Colons become dashes, so
     * "AA:BB:CC:DD:EE:FF" is returned as "AA-BB-CC-DD-EE-FF".
     */
    private String getMacAddress() {
        //获取本机的MAC地址
        if (mAppContext == null) {
            return "";
        }
        String mac = null;
        try {
            WifiManager wifiMgr = (WifiManager) mAppContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiMgr != null) {
                WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
                if (wifiInfo != null) {
                    mac = wifiInfo.getMacAddress();
                }
            }
        } catch (Exception e) {

        }

        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
            // Stops at the first interface giving a non-empty address. A missing interface yields
            // "", so the loop moves on to the next index.
            for (int i = 0; i < 3; ++i) {
                mac = getMACAddress("wlan" + i);
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
            for (int i = 0; i < 3; ++i) {
                mac = getMACAddress("eth" + i);
                if (!TextUtils.isEmpty(mac)) {
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(mac) || mac.equals("02:00:00:00:00:00")) {
            // With a null name the first interface enumerated that has an address is used.
            mac = getMACAddress(null);
        }

        if (mac != null) {
            mac = mac.replace(":", "-");
        }

        return mac;
    }

    /**
     * Matches interfaceName case-insensitively, or takes the first interface with a hardware
     * address when the name is null. Each byte is formatted as two uppercase hex digits followed
     * by a colon, so bytes 0x0A and 0x1B give "0A:1B". Returns null below API level 9, and "" when
     * nothing matches or enumeration throws.
     */
    @SuppressLint("NewApi")
    private String getMACAddress(String interfaceName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return null;
        }

        try {
            java.util.List<java.net.NetworkInterface> interfaces = java.util.Collections.list(java.net.NetworkInterface.getNetworkInterfaces());
            for (java.net.NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) {
                        continue;
                    }

                }
                byte[] mac = intf.getHardwareAddress();
                // Interfaces without a hardware address are skipped, so a null name falls through
                // to the next interface.
                if (mac == null) continue;
                StringBuilder buf = new StringBuilder();
                for (int idx = 0; idx < mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                // Removes the trailing colon. A zero-length address leaves the buffer empty and
                // returns "".
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception ex) {
        }
        return "";
    }

    /**
     * 获取手机IMEI
     */
    private String getImei() {
        // Returns "" when there is no context or no telephony service. If getDeviceId throws, for
        // example for a missing permission, or returns null or empty, the fifteen-character filler
        // is used instead.
        if (mAppContext == null) {
            return "";
        }
        TelephonyManager manager = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }

        String result = "";
        try {
            result = manager.getDeviceId();
        } catch (Exception e) {
        }
        if (result == null || result.length() < 1) {
            result = "000000000000000";
        }
        return result;
    }


    /**
     * 获取Android Id，及设备唯一标识符
     */
    private String getAndroidId() {
        try {
            // Any Throwable, including one caused by a null context, or an empty id leads to the
            // sixteen-character filler.
            String result = Settings.Secure.getString(mAppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (result != null && result.length() >= 1) {
                return result;
            }
            return "0000000000000000";
        } catch (Throwable e) {
            return "0000000000000000";
        }
    }

    /**
     * 获取硬件序列号
     */
    private String getSerialNum() {
        String result = "";
        // Returns Build.SERIAL, or "" if reading it throws.
        try {
            result = Build.SERIAL;
        } catch (Throwable e) {
            return result;
        }
        return result;
    }

    /**
     * 获取CPU信息
     */
    private String getCPUInfo() {
        try {
            // Serializes the JSON from TyrellCpuGetUtil's INSTANCE. A null result or any Throwable
            // gives "".
            JSONObject json = TyrellCpuGetUtil.INSTANCE.getInfo();
            if (json != null) {
                return json.toString();
            }
        } catch (Throwable e) {

        }
        return "";
    }

}
