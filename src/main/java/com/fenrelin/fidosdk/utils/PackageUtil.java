package com.fenrelin.fidosdk.utils;

import android.content.Context;

/**
 * Package information sent with the FIDO requests.
 */
public class PackageUtil {

    private PackageUtil() {
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }
}
