/*
 * Encrypts and decrypts strings with AES in ECB or CBC mode, using the key string's bytes as the
 * AES key and Base64 without line breaks for the ciphertext. encrypt and decrypt are the base
 * pair. encrypt_with_flag appends "@<plaintext length>@", and decrypt_with_flag keeps only the
 * text before the first '@'. encrypt4lstr cuts long text into 1024-character pieces, flags each
 * one and joins them behind '$' markers, and decrypt4lstr splits on '$' and reassembles the
 * pieces. The standard Base64 alphabet contains neither '@' nor '$', so these splits never cut
 * inside a ciphertext. Any failure yields null.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LorasAesUtil {

    /**
     * The key bytes must be 16, 24 or 32 long for AES; the 16-character ASCII key in main gives
     * AES-128.
     */
    private static final String KEY_ALGORITHM = "AES";

    /**
     * mode arguments are compared to these constants with equals, so callers must pass one of them
     * character for character; any other string makes encrypt and decrypt return null.
     */
    public static final String AES_ECB_PKCS5Padding = "AES/ECB/PKCS5Padding ";
    public static final String AES_CBC_PKCS5Padding = "AES/CBC/PKCS5Padding ";


    /**
     * encrypt and decrypt share this value, so both directions use the same IV; CBC needs exactly
     * 16 bytes, which these 16 ASCII characters give.
     */
    private static  String ivParameter = "0123456789abcdef";

    public static String encrypt(String sSrc, String sKey, String mode) {

        Cipher cipher = null;
        try {
            // getBytes uses the platform default charset; for an ASCII key, the byte count equals
            // the character count.
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), KEY_ALGORITHM);

            if (mode.equals(AES_ECB_PKCS5Padding)) {
                cipher = Cipher.getInstance(AES_ECB_PKCS5Padding);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            } else if (mode.equals(AES_CBC_PKCS5Padding)) {
                IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv
                cipher = Cipher.getInstance(AES_CBC_PKCS5Padding);
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            } else {
                return null;
            }


            // PKCS5 padding always adds 1 to 16 bytes, so an empty string still encrypts to one
            // 16-byte block and 20 bytes become 32.
            byte[] encrypted = cipher.doFinal(sSrc.getBytes("utf-8"));


            return new String(Base64.encode(encrypted, Base64.NO_WRAP));//此处使用BASE64做转码功能
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static String encrypt_with_flag(String sSrc, String sKey, String mode) {
        String encrypted = encrypt(sSrc, sKey, mode);
        if (encrypted == null) {
            return null;
        }
        // The length counts characters of the plaintext, not bytes: "abc" gives the Base64 text
        // followed by "@3@".
        return encrypted + "@" + sSrc.length() + "@";
    }

    public static String decrypt_with_flag(String sSrc, String sKey, String mode) {
        String[] strs = sSrc.split("@");
        // Only the text before the first '@' is decrypted; the recorded length is not read.
        return decrypt(strs[0],sKey,mode);
    }

    public static String decrypt(String sSrc, String sKey, String mode) {
        try {

            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), KEY_ALGORITHM);
            Cipher cipher = null;
            byte[] encrypted = null;
            if (mode.equals(AES_ECB_PKCS5Padding)) {
                cipher = Cipher.getInstance(AES_ECB_PKCS5Padding);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec);
                encrypted = cipher.doFinal(Base64.decode(sSrc, Base64.NO_WRAP));//此处的先用BASE64解碼
            } else if (mode.equals(AES_CBC_PKCS5Padding)) {
                IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());//使用CBC模式，需要一个向量iv
                cipher = Cipher.getInstance(AES_CBC_PKCS5Padding);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                encrypted = cipher.doFinal(Base64.decode(sSrc, Base64.NO_WRAP));//此处的先用BASE64解碼

            } else {
                return null;
            }


            String result = new String(encrypted);


            // Removes every NUL character from the decrypted text, wherever it appears.
            return result.replace(((char) 0) + "", "");


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*描述:对按1024分段加密的数据进行解密*/
    public static String decrypt4lstr(String sSrc, String sKey, String mode) {
        // '$' is escaped because split takes a regex, in which a bare '$' means end of input.
        String[] strs = sSrc.split("\\$");
        String result = "";
        for (int i = 0; i < strs.length; i++) {
            // The leading '$' written by encrypt4lstr leaves an empty first element, which this
            // check skips.
            if (strs[i] == null || strs[i].length() == 0) {
                continue;
            }
            String part = decrypt_with_flag(strs[i], sKey, mode);
            // One piece that fails makes the whole result null rather than partial text.
            if (part == null) {
                return null;
            }
            result += part;
        }

        return result;
    }

    public static String encrypt4lstr(String sSrc, String sKey, String mode) {
        String result = "";
        int   orignal_len=sSrc.length();
        // The loop runs length/1024 + 1 times. 2500 characters give 3 pieces (0-1024, 1024-2048,
        // 2048-2500). Exactly 2048 also give 3, the last an empty substring that still encrypts to
        // one block. An empty input gives one empty piece.
        for (int i = 0; i < orignal_len / 1024 + 1; i++) {
            int start_index = i * 1024;
            int end_inde = start_index+1024;
            if(end_inde>orignal_len){
                end_inde = orignal_len;
            }
            String part = encrypt_with_flag(sSrc.substring(start_index, end_inde), sKey, mode);
            if (part == null) {
                return null;
            }
            // Each piece is prefixed with '$', so the output starts with '$' and has one '$' per
            // piece.
            result += "$" + part;
        }
        return result;
    }

    /**
     * Round-trips one sample string through ECB and then CBC and prints whether each decrypted
     * text equals the input.
     */
    public static void main(String[] args) {
        String cKey = "1234567890123456";
        // 需要加密的字串
        String cSrc = "adsdsdsadsadadsafdggggggggggggggggggggggggggggaaaaaasfdfdfdgdgdgdfdf";
        // 加密
        String enString = LorasAesUtil.encrypt(cSrc, cKey, "AES/ECB/PKCS5Padding ");//ECB 模式
        System.out.println("ECB:加密后数据: string:" + enString);

        // 解密
        String DeString = LorasAesUtil.decrypt(enString, cKey, "AES/ECB/PKCS5Padding ");
        System.out.println("ECB:解密后数据: string:" + DeString);

        System.out.println("ECB:是否相同:" + cSrc.equals(DeString));


        System.out.println();


        enString = LorasAesUtil.encrypt(cSrc, cKey, "AES/CBC/PKCS5Padding ");//CBC 模式
        System.out.println("CBC:加密后数据: string:" + enString);


        DeString = LorasAesUtil.decrypt(enString, cKey, "AES/CBC/PKCS5Padding ");
        System.out.println("CBC:解密后数据: string:" + DeString);

        System.out.println("CBC:是否相同:" + cSrc.equals(DeString));
    }

}
