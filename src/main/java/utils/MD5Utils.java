/*
 * A single static helper that hashes a string's bytes with MessageDigest and renders the result as
 * hex text.
 */
package utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 计算字符串的 SHA-384 摘要并以小写十六进制返回.
     */
    public static String sha384Hex(String src) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(src)) return "";
        MessageDigest messageDigest;
        String shaEncode = "";
        try {
            messageDigest = MessageDigest.getInstance("sha-384");
            // getBytes uses the platform default charset, so non-ASCII text can hash differently
            // under different default charsets.
            byte[] shaByte = messageDigest.digest(src.getBytes());
            for (byte value : shaByte) {
                // Masking with 0xFF turns a negative byte such as -1 into 255, written "ff".
                // Single-digit values are left-padded, so 0x0A gives "0a" and a full digest gives
                // 96 characters.
                String tempEncode = Integer.toHexString(0xFF & value);
                if (tempEncode.length() == 1) {
                    tempEncode = "0" + tempEncode;
                }
                shaEncode = shaEncode + tempEncode;
            }

        } catch (NoSuchAlgorithmException e) {
            // If the algorithm is unavailable, the stack trace is printed and "" is returned.
            e.printStackTrace();
        }
        return shaEncode;
    }
}
