/*
 * Provides two static helpers: the device's API level read from Build.VERSION.SDK, and
 * phone-number masking.
 */
package com.jd.mrd.jdhelp.installandrepair.util;

import android.os.Build;

public class Utils {
    public static int getSdkVersion() {
        int sdk = 0;
        try {
            // A value that fails to parse leaves sdk at 0.
            sdk = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return sdk;
    }

    public static String maskPhone(String phone) {
        // The length is checked after trimming, so " 12345678901 " becomes "123****8901". Null and
        // other lengths are returned unchanged.
        if (phone != null && !"".equals(phone) && phone.trim().length() == 11) {
            return phone.trim().substring(0, 3) + "****" + phone.trim().substring(7);
        }
        return phone;
    }
}
