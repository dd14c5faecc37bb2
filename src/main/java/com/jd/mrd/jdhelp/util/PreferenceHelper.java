/*
 * Handles reads and writes of the app's private preferences file, which DeviceUtil and LogUtil
 * also reach through this class. Each getter supplies a default, so an unset operator ID reads "0"
 * and most strings read empty, and each setter commits synchronously. The developMode boolean
 * drives every environment check. Choosing a gateway URL both saves it and copies it into
 * NetworkConfig.gatewayUrl.
 */
package com.jd.mrd.jdhelp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.mrd.common.device.DeviceUtils;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.config.NetworkConfig;

/**
 * 应用的 SharedPreferences 访问（与 CommonBase 共用同一个文件 JdLogisticsAndroidClient），
 * 包括登录后的操作员信息、网关地址设置和环境开关。
 */
public class PreferenceHelper {

    public static final String PREFERENCES_NAME = "JdLogisticsAndroidClient";

    /**
     * Package-private so that DeviceUtil can write the operator name and ID under exactly these
     * keys.
     */
    static final String KEY_OPERATOR_ID = "operatorID";
    static final String KEY_OPERATOR_NAME = "operatorName";
    static final String KEY_CARRIER_NO = "carrierNo";
    static final String KEY_DEVELOP_MODE = "developMode";
    private static final String KEY_TEST_URL = "wg_test_url";
    private static final String KEY_DEVELOPMENT_URL = "wg_development_url";
    private static final String KEY_SELECTED_URL = "wg_selected_url";
    private static final String KEY_FEE_STATE = "fee_state";
    private static final String KEY_ADVERTISEMENT_JSON = "advertisement_json";
    private static final String KEY_ADVERTISEMENT_MODIFIED_DATE = "advertisement_modified_date";

    /**
     * Opens the file by name through the application instance on every call; Android returns the
     * same cached SharedPreferences object for a given name within a process, so repeated calls
     * are cheap.
     */
    public static SharedPreferences getPreferences() {
        return JdHelpApp.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences() {
        return getPreferences();
    }

    public static SharedPreferences getInstance() {
        return getPreferences();
    }

    private static String getString(String key, String def) {
        return getPreferences().getString(key, def);
    }

    private static void putString(String key, String value) {
        // commit writes synchronously before returning, unlike apply.
        getPreferences().edit().putString(key, value).commit();
    }

    // ---- 操作员信息（登录后保存） ----

    /** 操作员 ID，未登录时为 "0" */
    public static String getOperatorId() {
        // The default is "0" rather than empty, so callers that parse it as a number still get a
        // value when nobody is logged in.
        return getString(KEY_OPERATOR_ID, "0");
    }

    /** 操作员编号，同操作员 ID */
    public static String getOperateNo() {
        return getOperatorId();
    }

    public static String getOperatorName() {
        return getString(KEY_OPERATOR_NAME, "");
    }

    /** 承运商编号 */
    public static String getCarrierNo() {
        return getString(KEY_CARRIER_NO, "");
    }

    /** 设备标识（IMEI，取不到时为 ANDROID_ID） */
    public static String getDeviceId() {
        // Not stored in preferences; each call asks DeviceUtils again.
        return DeviceUtils.getDeviceId(JdHelpApp.getInstance());
    }

    // ---- 网关地址设置（SetWGUrlActivity） ----

    public static String getTestUrl() {
        return getString(KEY_TEST_URL, "");
    }

    public static void setTestUrl(String url) {
        putString(KEY_TEST_URL, url);
    }

    public static String getDevelopmentUrl() {
        return getString(KEY_DEVELOPMENT_URL, "");
    }

    public static void setDevelopmentUrl(String url) {
        putString(KEY_DEVELOPMENT_URL, url);
    }

    /** 当前选用的网关地址，未设置时为空串 */
    public static String getSelectedUrl() {
        return getString(KEY_SELECTED_URL, "");
    }

    public static void setSelectedUrl(String url) {
        putString(KEY_SELECTED_URL, url);
        // Updating the static field keeps code that reads NetworkConfig.gatewayUrl in step with
        // the saved choice without re-reading preferences; getSelectedUrl still reads the saved
        // value.
        NetworkConfig.gatewayUrl = url;
    }

    /** 服务地址，即当前选用的网关地址 */
    public static String getServerUrl() {
        return getSelectedUrl();
    }

    // ---- 环境开关（与 CommonBase 的 developMode 相同） ----

    /** 开发（测试）环境 */
    public static boolean isTestMode() {
        // Defaults to false, so a fresh install counts as the online environment with logging off;
        // isDebugMode, isShowLog and isOnlineEnv all derive from this one key.
        return getPreferences().getBoolean(KEY_DEVELOP_MODE, false);
    }

    public static boolean isDebugMode() {
        return isTestMode();
    }

    /** 测试环境下打印请求日志 */
    public static boolean isShowLog() {
        return isTestMode();
    }

    /** 线上环境 */
    public static boolean isOnlineEnv() {
        return !isTestMode();
    }

    // ---- 其他 ----

    /** 保存是否已填写费用 */
    public static void saveFeeState(boolean filled) {
        // Stored as a boolean under its own key, unlike the string settings around it.
        getPreferences().edit().putBoolean(KEY_FEE_STATE, filled).commit();
    }

    public static String getAdvertisementJson() {
        return getString(KEY_ADVERTISEMENT_JSON, "");
    }

    public static void saveAdvertisementJson(String json) {
        // Stores the text as given; nothing here checks that it is valid JSON.
        putString(KEY_ADVERTISEMENT_JSON, json);
    }

    public static String getAdvertisementModifiedDate() {
        return getString(KEY_ADVERTISEMENT_MODIFIED_DATE, "");
    }

    public static void saveAdvertisementModifiedDate(String date) {
        putString(KEY_ADVERTISEMENT_MODIFIED_DATE, date);
    }

    public static void log(String msg) {
        // Goes through LogUtil, so it prints only while isShowLog is true.
        LogUtil.debug("PreferenceHelper", msg);
    }
}
