package com.jd.mrd.jdhelp.largedelivery.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES（ECB，PKCS5填充）加解密；密钥取前8个字节
 */
public class JdDesUtil {

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        return doFinal(Cipher.ENCRYPT_MODE, key, data);
    }

    /**
     * 解密失败时返回 null
     */
    public static byte[] decrypt(byte[] key, byte[] data) {
        try {
            return doFinal(Cipher.DECRYPT_MODE, key, data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] doFinal(int mode, byte[] key, byte[] data) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, secretKey);
        return cipher.doFinal(data);
    }
}
