/*
 * Checks connectivity through ConnectivityManager and maps network exceptions to NetErrorInfo
 * codes and user-facing messages.
 */
package com.quanotor.payment.generalflow.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quanotor.payment.generalflow.net.NetErrorInfo;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

public class NetworkUtil2 {
    /**
     * 判断当前网络是否已经连接
     *
     * @param mContext 上下文
     * @return 已经连接，则返回true,否则则返回false
     */
    public static boolean isNetworkConnected(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            // Both isConnected and a CONNECTED state are required; a missing service or no active
            // network gives false.
            if (netWorkInfo != null && netWorkInfo.isConnected()) {
                if (netWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 构建网络异常错误说明
     */
    public static NetErrorInfo buildNetworkError(Context mContext, Exception e) {
        NetErrorInfo ret = new NetErrorInfo();
        // Both timeout exceptions are also IOExceptions, so the generic IOException branch must
        // stay last or timeouts would map to 1000 instead of 1001.
        if (e instanceof SocketException) {
            ret.setErrorMsg("网络异常,请稍后重试");
            ret.setErrorCode("1002");
        } else if (e instanceof ConnectTimeoutException || e instanceof SocketTimeoutException) {
            ret.setErrorMsg("网络连接超时");
            ret.setErrorCode("1001");
        } else if (e instanceof IOException) {
            ret.setErrorMsg("请求失败，请检查您的网络");
            ret.setErrorCode("1000");
        }


        // An exception outside IOException returns a NetErrorInfo with no code or message set
        // here.
        return ret;
    }
}
