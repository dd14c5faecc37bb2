/*
 * Keeps one private SharedPreferences file in a static field, created on first request, and offers
 * typed getters and setters for three settings stored in it. getJdSharedPreferences must run
 * first, because every getter and setter reads the static field directly and throws
 * NullPointerException while it is still null.
 */
package com.jd.mrd.bbusinesshalllib.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class BBusinesshalllibSpfsUtils {

    public static SharedPreferences sharedPreferences;

    /**
     * Only the first call's Application is used; later calls return the cached instance, whatever
     * argument they pass.
     */
    public static SharedPreferences getJdSharedPreferences(Application application) {
        if (sharedPreferences == null) {
            sharedPreferences = application.getSharedPreferences("bbusinesshalllibSpfs", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * 网络请求代码
     * @return
     */
    public static String getNetReflexPath() {
        // Falls back to a built-in fully qualified class name when no value has been stored.
        return sharedPreferences.getString("NetReflexPath", "com.jd.mrd.jdhelp.deliveryfleet.function.BBusinessHall.NetRequestControl");
    }

    public static void setNetReflexPath(String msg) {
        sharedPreferences.edit().putString("NetReflexPath", msg).apply();
    }

    /**
     * 反射代码模块的Activity
     * @return
     */
    public static String getReflectActivity() {
        return sharedPreferences.getString("ReflectActivity", "");
    }

    public static void setReflectActivity(String msg) {
        sharedPreferences.edit().putString("ReflectActivity", msg).apply();
    }

    /**
     * 是否是pda
     * @return
     */
    public static boolean isPDA() {
        return sharedPreferences.getBoolean("isPDA", false);
    }

    public static void setPDA(boolean isPDA) {
        sharedPreferences.edit().putBoolean("isPDA", isPDA).apply();
    }
}
