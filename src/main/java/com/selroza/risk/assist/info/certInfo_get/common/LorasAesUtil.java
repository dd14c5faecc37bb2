package com.selroza.risk.assist.info.certInfo_get.common;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LorasAesUtil {

    private static final String KEY_ALGORITHM = "AES";
    private static String defaultIvParameter = "0123456789abcdef";

    public static final String AES_ECB_PKCS5Padding = "AES/ECB/PKCS5Padding ";
    public static final String AES_CBC_PKCS5Padding = "AES/CBC/PKCS5Padding ";

    public static String encrypt(String str, String key, String type, String ivParameter) {
        try {
            // 转换为AES专用密钥
            Key keySpec = new SecretKeySpec(key.getBytes(), KEY_ALGORITHM);
            // 用指定的密钥和模式初始化Cipher对象
            Cipher cipher = null;

            if (type.equals(AES_ECB_PKCS5Padding)) {
                cipher = Cipher.getInstance(AES_ECB_PKCS5Padding);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            } else if (type.equals(AES_CBC_PKCS5Padding)) {
                byte[] iv = ivParameter.getBytes();
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher = Cipher.getInstance(AES_CBC_PKCS5Padding);
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            } else {
                return null;
            }
            // 加密数据, 返回密文
            byte[] cipherBytes = cipher.doFinal(str.getBytes("utf-8"));
            return new String(Base64.encode(cipherBytes, Base64.NO_WRAP));

        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public static String encrypt(String debuginfo, String key, String type) {

        return encrypt(debuginfo, key, type, defaultIvParameter);

    }

    // 密文后附加 "@原文长度@"
    public static String encrypt_with_flag(String debuginfo, String key, String type) {

        String encrypted = encrypt(debuginfo, key, type);
        if (encrypted == null) {
            return null;
        }
        return encrypted + "@" + debuginfo.length() + "@";

    }

    public static String decrypt_with_flag(String encryptStr, String key, String type) {

        String[] encryptstrlst = encryptStr.split("@");
        return decrypt(encryptstrlst[0], key, type);

    }


    public static String decrypt(String encryptStr, String key, String type) {
        try {
            // 转换为AES专用密钥
            Key keySpec = new SecretKeySpec(key.getBytes(), KEY_ALGORITHM);
            Cipher cipher = null;
            if (type.equals(AES_ECB_PKCS5Padding)) {
                cipher = Cipher.getInstance(AES_ECB_PKCS5Padding);
                cipher.init(Cipher.DECRYPT_MODE, keySpec);
            } else if (type.equals(AES_CBC_PKCS5Padding)) {
                byte[] iv = defaultIvParameter.getBytes();
                IvParameterSpec ivSpec = new IvParameterSpec(iv);
                cipher = Cipher.getInstance(AES_CBC_PKCS5Padding);
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            } else {
                return null;
            }
            // 直接将字符串解密,并转码返回
            byte[] encryptbyte = Base64.decode(encryptStr, Base64.NO_WRAP);
            // 去掉结果中的 0x00 字符
             return new String(cipher.doFinal(encryptbyte)).replace(new StringBuilder().append('\u0000').append("").toString(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 按 "$" 分段，逐段解密后拼接
    public static String decrypt4lstr(String encryptStr, String key, String type) {
        String[] trans_encrypt = encryptStr.split("\\$");
        StringBuilder inte_recom_info = new StringBuilder();
        for (int i = 0; i < trans_encrypt.length; i++) {
            if (trans_encrypt[i] != null && trans_encrypt[i].length() != 0) {
                String part = decrypt_with_flag(trans_encrypt[i], key, type);
                if (part == null) {
                    return null;
                }
                inte_recom_info.append(part);

            }
        }
        return inte_recom_info.toString();
    }

    // 每 1024 个字符一段加密，每段前加 "$"
    public static String encrypt4lstr(String toEncString, String key, String type) {
        String out_encs = "";
        int SEGLENGTH = 1024;
        int toEncStringLen = toEncString.length();
        int SEGNUM = toEncStringLen / SEGLENGTH;

        for (int i = 0; i < SEGNUM + 1; i++) {
            int end = (i * SEGLENGTH) + SEGLENGTH;
            if (end > toEncStringLen) {
                end = toEncStringLen;
            }
            String part = encrypt_with_flag(toEncString.substring(i * SEGLENGTH, end), key, type);
            if (part == null) {
                return null;
            }
            out_encs = out_encs + "$" + part;
        }
        return out_encs;
    }


    public static void main(String[] args) {
        String content = "adsdsdsadsadadsafdggggggggggggggggggggggggggggaaaaaasfdfdfdgdgdgdfdf";
        String key = "1234567890123456";
        // 加密
        String enString_ecb = LorasAesUtil.encrypt(content, key, AES_ECB_PKCS5Padding);
        System.out.println("ECB:加密后数据: string:" + enString_ecb);
        // 解密
        String DeString_ecb = LorasAesUtil.decrypt(enString_ecb, key, AES_ECB_PKCS5Padding);
        System.out.println("ECB:解密后数据: string:" + DeString_ecb);
        System.out.println("ECB:是否相同:" + content.equals(DeString_ecb));

        System.out.println();
        String enString_cbc = LorasAesUtil.encrypt(content, key, AES_CBC_PKCS5Padding);
        System.out.println("CBC:加密后数据: string:" + enString_cbc);
        // 解密
        String DeString_cbc = LorasAesUtil.decrypt(enString_cbc, key, AES_CBC_PKCS5Padding);
        System.out.println("CBC:解密后数据: string:" + DeString_cbc);
        System.out.println("CBC:是否相同:" + content.equals(DeString_cbc));
    }

}
