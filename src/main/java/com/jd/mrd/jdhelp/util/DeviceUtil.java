/*
 * Collects device facts used as request header values, keeps login session values as strings in
 * the preferences file opened by PreferenceHelper, and offers small screen, keyboard and dialer
 * helpers. Every write goes through put, and every read supplies a default, so a fresh install
 * returns empty strings or "0". Operator name and ID are written under PreferenceHelper's own
 * keys, so its getters read back what this class stores. Many methods only forward to another one,
 * so a change of behaviour belongs in the target method.
 */
package com.jd.mrd.jdhelp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jd.mrd.common.device.DeviceUtils;

import org.json.JSONObject;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 设备信息、登录会话信息（保存在 PreferenceHelper 的偏好文件中）和界面小工具。
 */
public class DeviceUtil {

    private static final String KEY_SID = "sid";
    private static final String KEY_LOGIN_NAME = "loginName";
    private static final String KEY_ORG_ID = "orgId";
    private static final String KEY_STATION_ID = "stationId";
    private static final String KEY_USER_NAME = "app_username";
    private static final String KEY_UUID = "device_uuid";

    /**
     * This is the same SharedPreferences file PreferenceHelper uses, so the keys here share one
     * namespace with its keys.
     */
    private static SharedPreferences prefs() {
        return PreferenceHelper.getPreferences();
    }

    /**
     * commit writes before returning and blocks the calling thread; storing null removes the key,
     * so the matching getter falls back to its default.
     */
    private static void put(String key, String value) {
        prefs().edit().putString(key, value).commit();
    }

    // ---- 设备信息 ----

    /** 系统版本，如 "9" */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 应用版本名 */
    public static String getAppVersion(Context context) {
        return AppInfoUtil.getVersionName(context);
    }

    /** 应用版本名（请求头 Version） */
    public static String getVersion(Context context) {
        return AppInfoUtil.getVersionName(context);
    }

    /** 屏幕分辨率，形如 "1080*1920" */
    public static String getScreen(Context context) {
        // Uses the current orientation, so a 1080x1920 screen in portrait gives "1080*1920" and in
        // landscape gives "1920*1080".
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getScreenSize(Context context) {
        return getScreen(context);
    }

    public static String getDeviceScreen(Context context) {
        return getScreen(context);
    }

    /** 本机安装的唯一标识：首次调用时生成并保存 */
    public static synchronized String getUuid() {
        // The synchronized method keeps two threads on first use from each generating and storing
        // a different value. Stripping hyphens leaves 32 hex characters, and clearing the
        // preferences file produces a new value.
        String uuid = prefs().getString(KEY_UUID, "");
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            put(KEY_UUID, uuid);
        }
        return uuid;
    }

    /** 网络类型：wifi、mobile 或 none */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, Ethernet for example, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /** 网卡 MAC 地址（wlan0），取不到时为空串 */
    public static String getMacAddress(Context context) {
        try {
            // Only an interface named wlan0, in any case, is read. If there is none the loop ends
            // with the empty string, and an exception during enumeration, such as Collections.list
            // receiving null, also ends in the empty string.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // A Byte formatted with %02X is treated as unsigned, so bytes 0x0A and -1 give
                    // "0A" and "FF", joined as "0A:FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // 无网卡信息
        }
        return "";
    }

    /** 设备标识（IMEI，取不到时为 ANDROID_ID） */
    public static String getIdentity(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** 客户端标识（请求头 CID），同设备标识 */
    public static String getCid(Context context) {
        return DeviceUtils.getDeviceId(context);
    }

    /** 客户端类型（请求头 Client-Type） */
    public static String getClientType() {
        return "android";
    }

    /** 请求序列号（请求头 RSN），每次调用都不同 */
    public static String getRsn() {
        // Keeps the hyphens, giving 36 characters, unlike getUuid; nothing is stored, so every
        // call returns a fresh value.
        return UUID.randomUUID().toString();
    }

    // ---- 登录会话信息 ----

    public static String getSid() {
        return prefs().getString(KEY_SID, "");
    }

    public static void setSid(String sid) {
        put(KEY_SID, sid);
    }

    public static String getLoginName() {
        return prefs().getString(KEY_LOGIN_NAME, "");
    }

    public static void setLoginName(String loginName) {
        put(KEY_LOGIN_NAME, loginName);
    }

    public static String getOperatorName() {
        return PreferenceHelper.getOperatorName();
    }

    public static void setOperatorName(String operatorName) {
        // Writes under PreferenceHelper's key, so both PreferenceHelper.getOperatorName and
        // getOperatorName here read this value.
        put(PreferenceHelper.KEY_OPERATOR_NAME, operatorName);
    }

    public static String getOperatorId() {
        return PreferenceHelper.getOperatorId();
    }

    public static void setOperatorId(String operatorId) {
        put(PreferenceHelper.KEY_OPERATOR_ID, operatorId);
    }

    public static String getOrgId() {
        return prefs().getString(KEY_ORG_ID, "0");
    }

    public static void setOrgId(String orgId) {
        put(KEY_ORG_ID, orgId);
    }

    public static String getStationId() {
        return prefs().getString(KEY_STATION_ID, "0");
    }

    public static void setStationId(String stationId) {
        put(KEY_STATION_ID, stationId);
    }

    public static String getCarrierNo() {
        return PreferenceHelper.getCarrierNo();
    }

    /** 登录用户名 */
    public static String getUserName() {
        return prefs().getString(KEY_USER_NAME, "");
    }

    // ---- 其他 ----

    /** 打开拨号界面 */
    public static void callPhone(Activity activity, String phone) {
        if (phone == null || phone.trim().length() == 0) {
            return;
        }
        // ACTION_DIAL fills the number into the dialer without placing the call, so no call
        // permission is needed; " 123456 " becomes tel:123456.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest integer: 10dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /** 收起 view 所在窗口的软键盘 */
    public static void hideSoftInput(View view, Context context) {
        if (view == null || context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(View view, Context context) {
        hideSoftInput(view, context);
    }

    public static void hideKeyboard(View view, Context context) {
        hideSoftInput(view, context);
    }

    /** JSON 对象转字符串 Map（值取 toString），null 得到空 Map */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<String, String>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A missing value gives "". JSONObject.NULL becomes "null", and nested objects or
            // arrays become their JSON text, so key b of {"a":1,"b":{"c":2}} maps to the text
            // {"c":2}.
            map.put(key, json.opt(key) == null ? "" : String.valueOf(json.opt(key)));
        }
        return map;
    }
}
