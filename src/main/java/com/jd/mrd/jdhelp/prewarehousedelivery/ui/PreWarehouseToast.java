/*
 * Shows short, centered toasts from any thread. Calls made off the main thread are posted to the
 * main looper. One shared Toast instance is reused, so a new message replaces the text of the last
 * one.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * @desc 前置仓toast
 *
 */
public class PreWarehouseToast {
    public static Toast toast = null;

    /**
     * 按资源id显示toast
     * @param context 上下文
     * @param messageId 提示文本资源id
     * @param length 时长（未生效，固定为短时长）
     */
    public static void showToastById(Context context, int messageId, int length) {
        // The resource id is resolved on the calling thread before any hand-off to the main
        // thread.
        showToast(context, context.getString(messageId), length);
    }

    /**
     * 在主线程显示toast
     * @param context 上下文
     * @param message 提示文本
     * @param length 时长（未生效，固定为短时长）
     */
    public static void showToast(final Context context, final String message, final int length) {
        // Comparing against the main looper's thread chooses between showing now and posting with
        // no delay.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            displayToast(context, message, length);
        } else {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                public void run() {
                    displayToast(context, message, length);
                }
            }, 0);
        }
    }

    private static void displayToast(Context context, String message, int duration) {
        // Null or empty messages are dropped without showing anything.
        if (message != null && message.length() > 0) {
            // The first call's context creates the toast and later calls only change its text. The
            // duration argument is ignored and LENGTH_SHORT is always used.
            if (null == toast) {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            } else {
                toast.setText(message);
            }
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }
}
