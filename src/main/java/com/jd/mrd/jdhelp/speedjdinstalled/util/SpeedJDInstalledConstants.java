/*
 * Static access to environment-dependent service aliases and endpoints, plus values persisted in
 * CommonBase's shared preferences. Each getter and setter goes straight to the preferences through
 * prefs(). Writes use apply, so the disk write happens asynchronously but the next read already
 * sees the new value. The order feedback cache is stored as a single JSON map keyed by order
 * number and serialised through CACHE_GSON. Configuration entries are stored under a common prefix
 * so they do not clash with the fixed keys. Every alias and endpoint switches on
 * CommonBase.isDevelopMode.
 */
package com.jd.mrd.jdhelp.speedjdinstalled.util;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.speedjdinstalled.bean.OrderCacheBean;

import java.util.HashMap;

/**
 * 极速京装常量：各接口的环境别名和地址，以及存在本地的防篡改 sessionKey、服务码倒计时、
 * 反馈页缓存和应用配置
 */
public class SpeedJDInstalledConstants {

    /**
     * These are fixed preference keys; renaming one orphans any value already stored under the old
     * name.
     */
    private static final String KEY_LOGIN_KEY_TIMES = "speed_login_key_times";
    private static final String KEY_LOGIN_SESSION_KEY = "speed_login_session_key";
    private static final String KEY_LOGIN_SESSION_KEY_URL = "speed_login_session_key_url";
    private static final String KEY_NEW_LOGIN_SESSION_KEY_URL = "speed_new_login_session_key_url";
    private static final String KEY_SERVER_CODE_TIME = "speed_server_code_time";
    private static final String KEY_CACHE_ORDERS = "speed_cache_orders";
    /**
     * 应用配置（getConfList）按配置键存放时加的前缀
     */
    private static final String KEY_CONF_PREFIX = "speed_conf_";

    /**
     * 反馈缓存里的 SparseArray 只是 updata 的副本，不写入本地
     */
    private static final Gson CACHE_GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Only fields whose declared type is exactly SparseArray are skipped, so they come
            // back from getCacheOrders without their saved contents and must be rebuilt.
            return f.getDeclaredClass() == SparseArray.class;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    private static SharedPreferences prefs() {
        return CommonBase.getSharedPreferences();
    }

    /**
     * 极速京装业务接口的别名
     */
    public static String getSessionAppName() {
        // Checks the mode on every call, so changing it takes effect on the next call.
        return CommonBase.isDevelopMode() ? "IM_APP_TEST" : "IM_APP";
    }

    /**
     * 网关会话管理接口的别名
     */
    public static String getSessionEnvName() {
        return CommonBase.isDevelopMode() ? "GATEWAY_SESSION_TEST" : "GATEWAY_SESSION";
    }

    /**
     * 应用配置接口的别名
     */
    public static String getConfEnvName() {
        return CommonBase.isDevelopMode() ? "APP_CONF_TEST" : "APP_CONF";
    }

    /**
     * 取网关 appKey 的账号服务地址，后面接 sessionKeyUrl
     */
    public static String getAccountUrl() {
        return CommonBase.isDevelopMode() ? "http://192.168.157.146:8015/" : "https://account.example/";
    }

    /**
     * 批量上传图片地址
     */
    public static String getImageUrl() {
        return CommonBase.isDevelopMode() ? "http://192.168.157.146:8014/mrd/batchUploadImage" : "https://upload.example/mrd/batchUploadImage";
    }

    /**
     * 批量上传图片的授权码
     */
    public static String getImageCode() {
        return CommonBase.isDevelopMode() ? "speedjdinstall_test" : "speedjdinstall";
    }

    /**
     * 防篡改 sessionKey 还能用的次数
     */
    public static int getLoginKeyTimes() {
        // Reads 0 when nothing is stored, which callers cannot tell apart from a stored 0.
        return prefs().getInt(KEY_LOGIN_KEY_TIMES, 0);
    }

    public static void setLoginKeyTimes(int times) {
        prefs().edit().putInt(KEY_LOGIN_KEY_TIMES, times).apply();
    }

    public static String getLoginSessionKey() {
        // Returns an empty string rather than null when unset, so callers test with
        // TextUtils.isEmpty.
        return prefs().getString(KEY_LOGIN_SESSION_KEY, "");
    }

    public static void setLoginSessionKey(String sessionKey) {
        prefs().edit().putString(KEY_LOGIN_SESSION_KEY, sessionKey).apply();
    }

    public static String getLoginSessionKeyUrl() {
        return prefs().getString(KEY_LOGIN_SESSION_KEY_URL, "");
    }

    public static void setLoginSessionKeyUrl(String url) {
        prefs().edit().putString(KEY_LOGIN_SESSION_KEY_URL, url).apply();
    }

    public static String getNewLoginSessionKeyUrl() {
        return prefs().getString(KEY_NEW_LOGIN_SESSION_KEY_URL, "");
    }

    public static void setNewLoginSessionKeyUrl(String url) {
        prefs().edit().putString(KEY_NEW_LOGIN_SESSION_KEY_URL, url).apply();
    }

    /**
     * 重发服务码剩余的秒数，没有倒计时时为 0
     */
    public static int getServerCodeTime() {
        // Also 0 when nothing was ever saved.
        return prefs().getInt(KEY_SERVER_CODE_TIME, 0);
    }

    public static void setServerCodeTime(int seconds) {
        prefs().edit().putInt(KEY_SERVER_CODE_TIME, seconds).apply();
    }

    /**
     * 各订单反馈页未提交的内容，键为订单号。没有缓存时返回空表
     */
    public static HashMap<String, OrderCacheBean> getCacheOrders() {
        String json = prefs().getString(KEY_CACHE_ORDERS, "");
        // Missing JSON, JSON null and parse failures all give a new empty HashMap, so callers
        // never receive null.
        if (TextUtils.isEmpty(json)) {
            return new HashMap<String, OrderCacheBean>();
        }
        try {
            HashMap<String, OrderCacheBean> orders = CACHE_GSON.fromJson(json,
                    new TypeToken<HashMap<String, OrderCacheBean>>() {
                    }.getType());
            return orders == null ? new HashMap<String, OrderCacheBean>() : orders;
        } catch (Exception e) {
            // A corrupt value is not removed here; it stays in preferences and is skipped on every
            // read until saveCacheOrders overwrites it.
            e.printStackTrace();
            return new HashMap<String, OrderCacheBean>();
        }
    }

    public static void saveCacheOrders(HashMap<String, OrderCacheBean> cacheOrders) {
        // Null stores an empty string, which getCacheOrders reads back as an empty map. The whole
        // map is rewritten on each save, so callers load it, change it and save it as one unit.
        String json = cacheOrders == null ? "" : CACHE_GSON.toJson(cacheOrders);
        prefs().edit().putString(KEY_CACHE_ORDERS, json).apply();
    }

    /**
     * 保存一条应用配置
     */
    public static void saveString(String key, String value) {
        // A null or empty key is ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // For example, saveString("jrUrlWhiteList", json) stores under speed_conf_jrUrlWhiteList,
        // which getCacheString("jrUrlWhiteList") reads back.
        prefs().edit().putString(KEY_CONF_PREFIX + key, value).apply();
    }

    /**
     * 读取一条应用配置，没有时返回空串
     */
    public static String getCacheString(String key) {
        return prefs().getString(KEY_CONF_PREFIX + key, "");
    }
}
