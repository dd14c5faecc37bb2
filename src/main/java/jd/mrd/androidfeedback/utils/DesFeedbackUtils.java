/*
 * Encrypts text with DES in ECB mode under a fixed 8-byte key and returns Base64 without line
 * breaks. Both a null input and any failure give "".
 */
package jd.mrd.androidfeedback.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 反馈参数加密：DES/ECB/PKCS5Padding，结果为 Base64（无换行）。
 */
public class DesFeedbackUtils {

    /**
     * 8 bytes, the key length DES requires.
     */
    private static final byte[] KEY = {'m', 'r', 'd', 'f', 'b', 'k', '0', '1'};

    /** null 得到空串；加密失败返回空串 */
    public static String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            // A new Cipher is made on each call, so concurrent calls share no cipher state.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "DES"));
            // PKCS5 pads to 8-byte blocks. Example: "hello" is 5 bytes, padded to 8, so 8 cipher
            // bytes and 12 Base64 characters. An 8-byte input gets a full padding block, giving 16
            // bytes and 24 characters.
            byte[] out = cipher.doFinal(text.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
