/*
 * Tells whether the active network is connected, using the application instance so that callers
 * need not pass a context.
 */
package com.jd.mrd.jdhelp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jd.mrd.jdhelp.JdHelpApp;

/**
 * 网络状态。
 */
public class NetworkUtil {

    /** 当前是否有可用网络连接 */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) JdHelpApp.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
