/*
 * Encrypts and decrypts with DES under a password supplied by the caller. The string methods turn
 * UTF-8 text into Base64Codec output and back, and pass the work to the byte methods. The byte
 * methods build a key from the password bytes and run DES/ECB/PKCS5Padding through the JCE, so
 * decryption needs the same password as encryption.
 */
package com.quanotor.payment.generalflow.util.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.quanotor.payment.generalflow.util.Base64Codec;

public class DesCipher {
    /**
     * Returns the ciphertext as Base64Codec text. Any failure, such as a null argument or a
     * password shorter than eight bytes, prints the stack trace and yields null.
     */
    public static final String encryptHex(String data, String password) {
        try {
            return Base64Codec.encode(encrypt(data.getBytes("utf-8"),password.getBytes("utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Reverses encryptHex: it Base64-decodes src, decrypts it and reads the result as UTF-8. A
     * wrong password usually shows up as BadPaddingException and, like every other failure,
     * returns null.
     */
    public static final String decryptHex(String src,String password){
        try {
            return new String(decrypt(Base64Codec.decode(src.getBytes("utf-8")),password.getBytes("utf-8")),"utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null ;
    }
    /**
     * DESKeySpec reads only the first eight password bytes, so passwords that share those bytes
     * give the same key, and a shorter password throws InvalidKeyException. PKCS5 padding adds one
     * to eight bytes, so 5 input bytes become 8 and 8 become 16.
     */
    public static byte[] encrypt(byte[] src, byte[] password)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(password);
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(password);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        // Cipher对象实际完成加密操作
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.ENCRYPT_MODE, key, sr);
        // 现在，获取数据并加密
        byte[] data = src;
        // 正式执行加密操作
        return cipher.doFinal(data);
    }

    /**
     * Expects src to be a multiple of eight bytes long, as encrypt produces; other lengths throw
     * IllegalBlockSizeException.
     */
    public static byte[] decrypt(byte[] src, byte[] password)
            throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(password);
        // 从原始密匙数据创建DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(password);
        // 创建一个密匙工厂，然后用它把DESKeySpec转换成
        // 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, key, sr);
        // 现在，获取数据并解密
        byte[] data = src;
        // 正式执行解密操作
        return cipher.doFinal(data);
    }
}
