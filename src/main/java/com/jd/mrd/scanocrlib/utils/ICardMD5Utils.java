/*
 * Hashes a string with SHA-384 and returns the digest as lowercase hex; the scanner uses it as the
 * checksum inside the image payload.
 */
package com.jd.mrd.scanocrlib.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class ICardMD5Utils {

    /**
     * SHA-384 十六进制字符串
     * @param pwd
     * @return
     */
    public static String sha384Hex(String pwd) {
        String result = "";
        // Null or empty input returns an empty string without hashing.
        if(TextUtils.isEmpty(pwd)){
            return result;
        }

        try {
            MessageDigest md = MessageDigest.getInstance("sha-384");
            byte[] results = md.digest(pwd.getBytes());
            for (int i = 0; i < results.length; i++) {
                // Masking with 0xff keeps negative bytes from sign-extending, and single digits
                // get a leading zero, so 0x0a becomes "0a" and the 48-byte digest gives 96
                // characters.
                String s = Integer.toHexString(0xff & results[i]);
                if (s.length() == 1) {
                    s = '0' + s;
                }
                result += s;
            }
        } catch (NoSuchAlgorithmException e) {
            // When the algorithm is missing, the exception is printed and the still-empty result
            // is returned.
            e.printStackTrace();
        }
        return result;
    }

}
