/*
 * Provides two static helpers for the scanning screen: one finds a local IPv4 address to send with
 * the OCR request, and the other turns the birth-date digits of an 18-character ID number into a
 * readable date.
 */
package com.jd.mrd.scanocrlib.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.commons.lang3.StringUtils;

/**
 * 公共组件
 */
public class ICardCommonUtils {

    /**
     * 获取IP地址
     * @return 第一个非回环的IPv4地址，没有时为null
     */
    public static String getLocalIpAddress(Context mContext) {
        // Interfaces and their addresses are walked in enumeration order, and the first IPv4
        // address that is not loopback is returned; null comes back when there is no such address
        // or when listing the interfaces throws SocketException.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 解析出生日期
     * @param verifyId 身份证号
     * @param split 隔断符
     * @return String 出生日期
     */
    public static String formatBirthDate(String verifyId,String split) {
        // verifyId must be non-null; a length other than 18 gives an empty string.
        if(verifyId.length()!=18){
            return "";
        }

        // Characters 6 to 13 hold YYYYMMDD, so "19900101" becomes "1990年01月01日" when split is
        // empty or null, or "1990-01-01" when split is "-".
        String birth = verifyId.substring(6,14);
        if (StringUtils.isEmpty(split)){
            return birth.substring(0,4)+"年"+birth.substring(4,6)+"月"+birth.substring(6,8)+"日";
        }else{
            return birth.substring(0,4)+split+birth.substring(4,6)+split+birth.substring(6,8);
        }
    }
}
