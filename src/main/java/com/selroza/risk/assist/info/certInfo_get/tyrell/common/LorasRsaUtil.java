/*
 * RSA helpers over javax.crypto with PKCS#1 v1.5 padding, where keys, input and output all pass
 * through LorasBaseUtil's Base64 helpers. Public keys are X.509 encodings and private keys are
 * PKCS#8 encodings. encrypt pairs with decrypt, and sign pairs with verify. sign runs the cipher
 * in encrypt mode with the private key, and verify decrypts with the public key, returning the
 * recovered text for the caller to compare. Every method prints the stack trace and returns null
 * on any exception.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

import com.selroza.risk.assist.info.info_get.common.LorasBaseUtil;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA加解密相关API封装
 * 
 * 
 */
public class LorasRsaUtil {

    private static final String DEFAULT_CHARCODE = "UTF-8";
    private static final String RSA_ALGORITHM = "RSA";
    // 使用的RSA加密模式
    private static final String RSA_PADDING = "RSA/ECB/PKCS1Padding";

    /**
     * 加密
     * 
     * @param content
     * @param publicKey
     * @return
     */
    public static String encrypt(String content, String publicKey) {
        // This is a single RSA block, so with PKCS#1 padding the input must fit in the key size
        // minus 11 bytes. For a 1024-bit key that is 128 − 11 = 117 UTF-8 bytes; longer content
        // throws and the method returns null.
        try {
            // 根据公钥，转换成一个公钥对象
            byte[] publicKeyBytes = LorasBaseUtil.decryptBASE64(publicKey);
            // 将公钥Key转成公钥对象
            RSAPublicKey rsaPublicKey = (RSAPublicKey) KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(new X509EncodedKeySpec(publicKeyBytes));

            // 初始化密码器
            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            // 设置为加密模式
            cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
            // 执行加密
            byte[] encryptedBytes = cipher.doFinal(content.getBytes(DEFAULT_CHARCODE));

            return LorasBaseUtil.encryptBASE64(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     * 
     * @param content
     * @param primaryKey
     * @return
     */
    public static String decrypt(String content, String primaryKey) {
        try {
            PrivateKey privateKey = null;
            // 根据私钥，转换成一个私钥对象
            byte[] primaryKeyBytes = LorasBaseUtil.decryptBASE64(primaryKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(primaryKeyBytes);
            // 获取私钥对象
            privateKey = (RSAPrivateKey) KeyFactory.getInstance(RSA_ALGORITHM).generatePrivate(keySpec);
            // 初始化密码器
            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            // 设置为解密模式
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // 执行解密操作
            byte[] plainBytes = cipher.doFinal(LorasBaseUtil.decryptBASE64(content));

            // Decodes with the platform default charset while encrypt encodes as UTF-8. On Android
            // the default is UTF-8, so the two match there.
            return new String(plainBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用私钥对数据签名
     * 
     * @param content
     * @param priKeyText 私钥
     * @return
     */
    public static String sign(String content, String priKeyText) {
        try {
            // 获得私钥对象
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(LorasBaseUtil.decryptBASE64(priKeyText));
            KeyFactory keyf = KeyFactory.getInstance(RSA_ALGORITHM);
            RSAPrivateKey priKey = (RSAPrivateKey) keyf.generatePrivate(priPKCS8);

            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, priKey);

            // The output is the padded block of the content itself, so verify with the matching
            // public key recovers the full original text. The same 117-byte limit applies for a
            // 1024-bit key.
            byte[] signature = cipher.doFinal(content.getBytes(DEFAULT_CHARCODE));

            return LorasBaseUtil.encryptBASE64(signature);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 使用公钥进行验证
     * 
     * @param signedStr 待验证的字符串
     * @param pubKeyText 公钥
     * @return
     */
    public static String verify(String signedStr, String pubKeyText) {
        try {
            // 转换得到公钥对象
            byte[] keyBytes = LorasBaseUtil.decryptBASE64(pubKeyText);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, publicKey);

            // Returns the recovered text rather than a boolean, so comparing it with the expected
            // string is up to the caller. A wrong key or altered input usually fails the padding
            // check, and the method then returns null.
            byte[] plainBytes = cipher.doFinal(LorasBaseUtil.decryptBASE64(signedStr));
            return new String(plainBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
