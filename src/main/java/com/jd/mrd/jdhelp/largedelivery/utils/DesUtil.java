/*
 * Encrypts strings with DES in ECB mode with PKCS5 padding into uppercase hex, and reverses that;
 * decodeBase64Des takes Base64 input through JdDesUtil. encrypt and decrypt each get a fresh
 * Cipher from getCipher per call and turn every failure into an empty string, while
 * decodeBase64Des returns its input unchanged on failure.
 */
package com.jd.mrd.jdhelp.largedelivery.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.jd.mrd.common.util.JDLog;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密算法
 */
public class DesUtil {

    public static String encrypt(String message) {
        // Null or empty input gives "" without building a cipher.
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        byte[] bytesrc;
        try {
            // If getCipher failed it returns null, and the exception that follows from doFinal is
            // caught below, so the result is "".
            Cipher cipher = getCipher("encrypt"); // ENCRYPT_MODE
            bytesrc = cipher.doFinal(message.getBytes("UTF-8"));
            return toHexString(bytesrc);
        } catch (Exception e) {
            JDLog.error("des e", "");
        }

        return "";
    }

    public static String decrypt(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        byte[] bytesrc;
        try {
            Cipher cipher = getCipher("decode");
            // Input must be even-length hex as written by toHexString; an odd length or non-hex
            // characters throw and end in "".
            bytesrc = cipher.doFinal(hexToBytes(message));
            return new String(bytesrc, "UTF-8");
        } catch (Exception e) {
            JDLog.error("des e", "" + message + "");
        }
        return "";
    }

    /**
     * Any state other than "encrypt" selects decrypt mode, and decrypt passes "decode". Returns
     * null if key or cipher setup throws.
     */
    private static Cipher getCipher(String state) {
        Cipher cipher = null;
        try {
            DESKeySpec desKeySpec = new DESKeySpec("".getBytes("UTF-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
            cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            if ("encrypt".equals(state)) {
                cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            } else {
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
            }
        } catch (Exception e) {
            JDLog.error("des e", "");
        }
        return cipher;
    }

    private static String toHexString(byte[] b) {
        int size = b.length;
        StringBuffer sb = new StringBuffer(size * 2);
        for (int i = 0; i < size; i++) {
            // Negative bytes are lifted into 0 to 255 and single digits get a leading zero, so -1
            // becomes "FF" and 10 becomes "0A".
            int v = b[i];
            while (v < 0) {
                v += 256;
            }
            if (v < 16) {
                sb.append("0");
            }
            sb.append(Integer.toString(v, 16).toUpperCase());
        }
        return sb.toString();
    }

    private static byte[] hexToBytes(String s) throws UnsupportedEncodingException {
        // Works on the UTF-8 bytes, which match the characters one to one for hex text; each
        // two-character pair is parsed in base 16, in upper or lower case.
        byte[] abt = s.getBytes("UTF-8");
        int j = abt.length;
        byte[] b = new byte[j / 2];
        for (int i = 0; i < j; i += 2) {
            String h = new String(abt, i, 2, "UTF-8");
            b[i / 2] = (byte) Integer.parseInt(h, 16);
        }
        return b;
    }


    /**
     * 先Base64解码，再DES解密为UTF-8字符串；失败时原样返回
     */
    public static String decodeBase64Des(String data) {
        try {
            // Any failure, including bad Base64, leaves data as it was passed in, so decoded text
            // and untouched input look alike to the caller.
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            bytes = JdDesUtil.decrypt("12345678".getBytes(), bytes);
            data = new String(bytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

}
