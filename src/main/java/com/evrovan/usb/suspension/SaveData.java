/*
 * Writes the app's settings into the private SharedPreferences file "data", one static setter per
 * key, matching the keys ReadData reads. Each setter opens a fresh editor, puts a single value and
 * commits it at once, so every call is its own write to storage. A value written here is what the
 * matching ReadData getter returns afterwards instead of its default.
 */
package com.evrovan.usb.suspension;

import android.content.Context;
import android.content.SharedPreferences;

/***
 *** 保存 配置信息
 *
 */
public class SaveData {
    //保存间隔
    public static void saveAutoTime(Context context, String str) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", context.MODE_PRIVATE).edit();
        // Any String is accepted, including empty or non-numeric text, and ReadData.getAutoTime
        // returns it unchanged.
        editor.putString("AutoTime", str);
        // commit writes synchronously on the calling thread before returning, so a read right
        // after sees the new value.
        editor.commit();
    }

    //保存发送
    public static void saveAutoSend(Context context, boolean bool) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", context.MODE_PRIVATE).edit();
        editor.putBoolean("AutoSend", bool);
        editor.commit();
    }

    //保存震动时长
    public static void saveVibrateTime(Context context, String str) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", context.MODE_PRIVATE).edit();
        editor.putString("VibrateTime", str);
        editor.commit();
    }

    //保存是否震动
    public static void saveVibrate(Context context, boolean bool) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", context.MODE_PRIVATE).edit();
        editor.putBoolean("Vibrate", bool);
        editor.commit();
    }

    //保存文字大小
    public static void saveTextSize(Context context, int size) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", context.MODE_PRIVATE).edit();
        // The int is stored as given, with no range check, and replaces ReadData's default of 20.
        editor.putInt("TextSize", size);
        editor.commit();
    }

    //保存按钮背景
    public static void saveBtnBg(Context context, int bg) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", context.MODE_PRIVATE).edit();
        editor.putInt("BtnBg", bg);
        editor.commit();
    }

    //保存按钮透明度
    public static void saveAlpha(Context context, int bg) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", context.MODE_PRIVATE).edit();
        // The argument named bg is stored under the Alpha key, which ReadData.getAlpha reads with
        // a default of 100.
        editor.putInt("Alpha", bg);
        editor.commit();
    }

    //保存更多信息
    public static void saveMoreInfo(Context context, boolean moreInfo) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                "data", context.MODE_PRIVATE).edit();
        editor.putBoolean("MoreInfo", moreInfo);
        editor.commit();
    }
}
