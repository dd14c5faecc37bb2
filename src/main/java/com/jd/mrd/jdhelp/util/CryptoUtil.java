/*
 * Builds the key and IV once in the constructor, and each encrypt or decrypt call creates a fresh
 * Cipher from them, so only instances built from the same two strings can read each other's
 * output.
 */
package com.jd.mrd.jdhelp.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/CBC/PKCS5Padding 加解密，密钥与向量各取前 8 个字节。
 */
public class CryptoUtil {

    private final SecretKeySpec key;
    private final IvParameterSpec iv;

    public CryptoUtil(String key, String iv) {
        this.key = new SecretKeySpec(bytes8(key), "DES");
        this.iv = new IvParameterSpec(bytes8(iv));
    }

    /**
     * Copies at most the first eight UTF-8 bytes and leaves the rest zero, so "abc" yields 61 62
     * 63 followed by five zero bytes; a null string throws NullPointerException.
     */
    private static byte[] bytes8(String text) {
        byte[] result = new byte[8];
        try {
            byte[] src = text.getBytes("UTF-8");
            System.arraycopy(src, 0, result, 0, Math.min(8, src.length));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 总是可用
        }
        return result;
    }

    public byte[] encrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        // PKCS5 padding always adds 1 to 8 bytes, so 13 input bytes give 16 output bytes and 16
        // give 24.
        return cipher.doFinal(data);
    }

    public byte[] decrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        return cipher.doFinal(data);
    }
}
