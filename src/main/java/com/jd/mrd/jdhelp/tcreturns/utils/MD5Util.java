/*
 * Turns a string into a lowercase hexadecimal MD5 digest. md5Joined concatenates an app code, a
 * method name and a JSON body with no separator and hashes the result, which
 * TCReturnsRequestControl uses as a request signature.
 */
package com.jd.mrd.jdhelp.tcreturns.utils;

import java.security.MessageDigest;

public class MD5Util {
    private final static String md5Hex(String password) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = password.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得密文
            byte[] md = mdInst.digest();
            // 把密文转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Masking after the unsigned shift keeps only the high nibble even for negative
                // bytes: byte 0xAB (-85) gives 0xA and then 0xB, so "ab". A 16-byte digest yields
                // 32 characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            // Any failure, including a null input, ends in a null return rather than a thrown
            // exception.
            e.printStackTrace();
            return null;
        }
    }

    public static String md5Joined(String appCode,String methodName,String jsonString) {
        // A null argument is appended as the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(appCode)
                .append(methodName)
                .append(jsonString);
        return md5Hex(sb.toString());
    }
}
