/*
 * Reads the app's settings from the private SharedPreferences file "data", one static getter per
 * key, and returns a fixed default whenever a key has never been written. The keys and the file
 * name match those written by SaveData, so both classes must change together if a key is renamed.
 * The send interval and vibrate duration come back as strings, not numbers.
 */
package com.evrovan.usb.suspension;

import android.content.Context;
import android.content.SharedPreferences;

/***
 *** 读取 配置信息
 *
 */
public class ReadData {

    //获取本地发送间隔
    public static String getAutoTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", context.MODE_PRIVATE);
        // The interval is kept as a String, so "2000" is returned as text until saveAutoTime
        // stores another value.
        return preferences.getString("AutoTime", "2000");
    }

    //获取本地发送
    public static boolean getAutoSend(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", context.MODE_PRIVATE);
        return preferences.getBoolean("AutoSend", false);
    }

    //获取震动时长
    public static String getVibrateTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", context.MODE_PRIVATE);
        // Like the interval, the vibrate duration is a String, defaulting to "50".
        return preferences.getString("VibrateTime", "50");
    }

    //获取是否震动
    public static boolean getVibrate(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", context.MODE_PRIVATE);
        return preferences.getBoolean("Vibrate", true);
    }

    //获取文字大小
    public static int getTextSize(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", context.MODE_PRIVATE);
        // Default size 20 applies only while the TextSize key is absent; a saved 0 is returned as
        // 0.
        return preferences.getInt("TextSize", 20);
    }

    //获取按钮背景
    public static int getBtnBg(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", context.MODE_PRIVATE);
        return preferences.getInt("BtnBg", 3);
    }
    //获取按钮透明度
    public static int getAlpha(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", context.MODE_PRIVATE);
        // Until saveAlpha writes the key, this returns 100.
        return preferences.getInt("Alpha", 100);
    }
    //获取是否显示更多信息
    public static boolean getMoreInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(
                "data", context.MODE_PRIVATE);
        return preferences.getBoolean("MoreInfo", true);
    }
}
