// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: MD5 of a password as the SDK expects it.
package jd.wjlogin_sdk.util;

import java.security.MessageDigest;

public class MD5 {
    /** 32 lower-case hex digits of the UTF-8 bytes' MD5; "" for null */
    public static String encrypt32(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
