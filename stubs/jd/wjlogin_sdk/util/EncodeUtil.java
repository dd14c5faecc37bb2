// Stand-in for the sign-in SDK (jd.wjlogin_sdk), a host service that cannot be had here: request body encoding (Base64).
package jd.wjlogin_sdk.util;

public class EncodeUtil {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data == null ? new byte[0] : data);
    }
}
