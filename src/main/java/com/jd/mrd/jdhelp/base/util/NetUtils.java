/*
 * Reports whether the device has any connected network by asking the platform ConnectivityManager,
 * fetched from the MrdApplication instance, for all of its network entries. isNetworkAvailable
 * gets the manager and passes it to hasConnectedNetwork. A failure at either step is treated as no
 * connection instead of being thrown.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.mrdframework.core.MrdApplication;

public class NetUtils {

    /**
     * 网络是否可用
     */
    public static boolean networkAvailable = true;

    public static class NetType {
    	 @SuppressWarnings("unused")
		private int type = 0;
    }

    /**
     * Returns true at the first entry whose state is CONNECTED. A throwing lookup or a throwing
     * entry counts as not connected, and a null or empty array gives false.
     */
    public static boolean hasConnectedNetwork(ConnectivityManager cm) {
        NetworkInfo[] anInfo = null;

        try {
            anInfo = cm.getAllNetworkInfo();
        } catch (Throwable tb) {

        }

        if (anInfo != null) {
            for (NetworkInfo aInfo : anInfo) {
                boolean isConn = false;
                try {
                    NetworkInfo.State state = aInfo.getState();
                    if (state == NetworkInfo.State.CONNECTED) {
                        isConn = true;
                    }
                } catch (Throwable e) {
                    isConn = false;
                }

                if (isConn) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = null;
        try {
            cm = (ConnectivityManager) MrdApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
        	JDLog.log("NetUtils"," isNetworkAvailable -->> "+e.getMessage());
             e.printStackTrace();
        }

        // A failed service lookup leaves cm null, and that case reports offline.
        if (cm == null) {
            return false;
        }
        boolean connectedNetwork = hasConnectedNetwork(cm);
        return connectedNetwork;
    }
}
