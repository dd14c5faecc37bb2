/*
 * Reads and writes per-device settings in a private SharedPreferences file. The file is fetched
 * through the JdHelpApp singleton on every call, so that instance must exist first. getServerUrl
 * only reads. The first-launch flag is written synchronously with commit and reads as true until
 * it is explicitly set.
 */
package com.jd.mrd.jdmobileeclp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.mrd.jdhelp.JdHelpApp;

/**
 * 本设备上的仓储移动端设置（服务地址、是否首次启动），存在偏好设置 eclp_device 里。
 */
public class DeviceUtils {

    static final String PREFERENCES_NAME = "eclp_device";
    static final String KEY_SERVER_URL = "serverUrl";
    static final String KEY_FIRST_LAUNCH = "firstLaunch";

    /**
     * The protected constructor lets subclasses extend this holder of static methods.
     */
    protected DeviceUtils() {
    }

    private static SharedPreferences preferences() {
        return JdHelpApp.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 设置过的服务地址；没有设置时返回 null
     */
    public static String getServerUrl() {
        return preferences().getString(KEY_SERVER_URL, null);
    }

    /**
     * 记下是否首次启动（看过引导页后置为 false）
     */
    public static void setFirstLaunch(boolean firstLaunch) {
        preferences().edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).commit();
    }

    /**
     * 是否首次启动，默认 true
     */
    public static boolean isFirstLaunch() {
        return preferences().getBoolean(KEY_FIRST_LAUNCH, true);
    }
}
