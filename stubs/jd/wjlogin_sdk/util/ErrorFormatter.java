// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: error text for a code.
package jd.wjlogin_sdk.util;

public class ErrorFormatter {
    public static String format(int code, String message) {
        return "{\"errCode\":" + code + ",\"errMsg\":\"" + message + "\"}";
    }
}
