/*
 * Encrypts, decrypts, signs and verifies strings with RSA, carrying keys and ciphertext as Base64
 * text through LorasBaseUtil. Each method decodes the Base64 key and rebuilds it through
 * KeyFactory, using X.509 encoding for public keys and PKCS#8 for private keys. It then runs a
 * fresh RSA/ECB/PKCS1Padding Cipher and Base64-encodes or decodes the bytes. encrypt pairs with
 * decrypt, and sign pairs with verify, which returns the signed text rather than a yes/no answer.
 * If any step throws, such as on bad Base64, a key of the wrong encoding or input too long, every
 * method prints the stack trace and returns null.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

import com.selroza.risk.assist.info.info_get.common.LorasBaseUtil;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class LorasRsaUtil {

    /**
     * Key algorithm name handed to KeyFactory for both public and private keys.
     */
    private static final String RSA_ALGORITHM = "RSA";


    /**
     * Full transformation; since each call does a single doFinal, the whole input must fit in one
     * RSA block.
     */
    private static final String RSA_PADDING = "RSA/ECB/PKCS1Padding";


    /**
     * Charset used to turn plaintext into bytes before encrypting or signing.
     */
    private static final String DEFAULT_CHARCODE="UTF-8";
    /**
     * 使用RSA加密数据
     * @param src       原文
     * @param publicKey 公钥
     * @return          密文
     */
    public static String encrypt(String src, String publicKey) {
        try {
            // The public key string must be Base64 of an X.509 SubjectPublicKeyInfo encoding, the
            // form X509EncodedKeySpec parses.
            byte[] keyBytes = LorasBaseUtil.decryptBASE64(publicKey);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            // An RSA KeyFactory produces an RSAPublicKey, so this cast holds once the spec has
            // parsed.
            RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);


            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // With PKCS#1 v1.5 padding, one block holds at most the key size in bytes minus 11.
            // For a 2048-bit key that is 256 - 11 = 245 UTF-8 bytes; longer src makes doFinal
            // throw, and the method returns null.
            byte[] encodedData=cipher.doFinal(src.getBytes(DEFAULT_CHARCODE));
            // Ciphertext is binary, so it is Base64-encoded to travel as a string.
            return LorasBaseUtil.encryptBASE64(encodedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用RSA解密数据
     * @param src       密文
     * @param privateKey 私钥
     * @return          原文
     */
    public static String decrypt(String src,String privateKey) {
        try {
            // The private key must be Base64 of a PKCS#8 encoding; bytes in another layout make
            // generatePrivate throw, giving null.
            byte[] keyBytes = LorasBaseUtil.decryptBASE64(privateKey);

            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            RSAPrivateKey key = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);


            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, key);
            // src is the Base64 text produced by encrypt. Wrong key or damaged input makes doFinal
            // fail its padding check and throw.
            byte[] decodedData=cipher.doFinal(LorasBaseUtil.decryptBASE64(src));

            return new String(decodedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用RSA 私钥对原文签名
     * @param src         原文
     * @param privateKey  私钥
     * @return            签名（密文）
     */
    public static String sign(String src, String privateKey){
        // 用私钥对信息生成数字签名
        try {
            // Same key handling as decrypt, but the private key drives the cipher in encrypt mode.
            // The result can therefore only be opened with the matching public key through verify.
            byte[] keyBytes = LorasBaseUtil.decryptBASE64(privateKey);

            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            RSAPrivateKey key = (RSAPrivateKey) keyFactory.generatePrivate(keySpec);


            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The same single-block size limit as in encrypt applies to src here.
            byte[] encodedData=cipher.doFinal(src.getBytes(DEFAULT_CHARCODE));
            return LorasBaseUtil.encryptBASE64(encodedData);
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }

    /**
     * 使用RSA 公钥对签名验签
     * @param src         签名（密文）
     * @param publicKey   公钥
     * @return            原文
     */
    public static String verify(String src, String publicKey){
        try {

            byte[] keyBytes = LorasBaseUtil.decryptBASE64(publicKey);

            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
            // verify reverses sign: the public key in decrypt mode recovers the signed bytes. The
            // caller must compare the returned text itself, and null means the input did not
            // decode under this key.
            RSAPublicKey key = (RSAPublicKey) keyFactory.generatePublic(keySpec);


            Cipher cipher = Cipher.getInstance(RSA_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] decodedData=cipher.doFinal(LorasBaseUtil.decryptBASE64(src));

            return new String(decodedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
