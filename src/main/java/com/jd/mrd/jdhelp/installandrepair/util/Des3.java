package com.jd.mrd.jdhelp.installandrepair.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 解密（DESede/CBC/PKCS5Padding，密文为 Base64），用于服务端加密下发的师傅身份证号
 */
public class Des3 {

    /** 密钥（24 字节）与向量（8 字节），与服务端约定 */
    private static final String SECRET_KEY = "installrepair-3des-key-0";
    private static final String IV = "01234567";
    private static final String ENCODING = "utf-8";

    /**
     * 解密；空串原样返回，密文不合法时抛出异常
     */
    public static String decryptDes3(String encryptText) throws Exception {
        if (TextUtils.isEmpty(encryptText)) {
            return encryptText;
        }
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
        SecretKey deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deskey, new IvParameterSpec(IV.getBytes(ENCODING)));
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.DEFAULT));
        return new String(decryptData, ENCODING);
    }
}
