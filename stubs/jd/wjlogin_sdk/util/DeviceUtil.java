// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: device facts the SDK reports.
package jd.wjlogin_sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class DeviceUtil {
    public static String getDeviceInfo(Context context) {
        return Build.MODEL + "|" + Build.VERSION.RELEASE;
    }

    public static boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
