/*
 * Encrypts UTF-8 strings with an RSA public key using PKCS#1 v1.5 padding, splitting input that is
 * too long for one RSA block. create decodes a Base64 X.509 key into the PublicKey that the
 * instance keeps. encrypt cuts the bytes into 117-byte slices, encrypts each with the one shared
 * Cipher, and joins the Base64Codec-encoded results with "|".
 */
package com.quanotor.payment.generalflow.util.crypto;

import android.text.TextUtils;

import com.quanotor.payment.generalflow.util.Base64Codec;
import com.quanotor.payment.generalflow.util.ByteArrayUtil;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class RsaEncryptor{
    /**
     * 117 is the PKCS#1 v1.5 payload limit for a 1024-bit key: 128 modulus bytes minus 11 bytes of
     * padding.
     */
    private static final int MAX_ENCRYPT_BLOCK = 117;
    private PublicKey publicKey;
    private Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
    private RsaEncryptor(String publicKeyString) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        publicKey = parsePublicKey(publicKeyString);
    }

    private String encryptSegments(byte[] data, int flags) throws IOException {
        int dataLength = data.length;
        int reminder = dataLength % MAX_ENCRYPT_BLOCK;
        // Rounds the division up. For example, 250 bytes give reminder 16 and count 3, with slices
        // 0–117, 117–234 and 234–250. The "|" goes only between segments, never after the last
        // one.
        int count = (dataLength / MAX_ENCRYPT_BLOCK) + (reminder == 0 ? 0 : 1);
        StringBuffer segmentBuffer = new StringBuffer();
        for (int i = 0; i < count; i++) {
            segmentBuffer.append(Base64Codec.encode(encryptBlock(ByteArrayUtil.subArray(data, i * MAX_ENCRYPT_BLOCK, Math.min(dataLength, (i + 1) * MAX_ENCRYPT_BLOCK))), flags));
            if (i != count - 1) {
                segmentBuffer.append("|");
            }
        }
        return segmentBuffer.toString();
    }

    private byte[] encryptBlock(byte[] data) {
        try {
            // Re-initialised for each block so each doFinal starts fresh. PKCS#1 v1.5 padding is
            // random, so the same input gives different ciphertext on each call.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);

        } catch (Exception e) {
        }
        return null;
    }

    private PublicKey parsePublicKey(String publicKeyString) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] x509EncodedKeySpec = Base64Codec.decode(publicKeyString);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(x509EncodedKeySpec);
        KeyFactory fac = KeyFactory.getInstance("RSA");
        return fac.generatePublic(keySpec);
    }

    /**
     * A null or empty key string returns null instead of throwing; a malformed key throws from
     * parsePublicKey.
     */
    public static RsaEncryptor create(String pulbicKeyString) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        if (TextUtils.isEmpty(pulbicKeyString)) {
            return null;
        }
        return new RsaEncryptor(pulbicKeyString);
    }

    public String encrypt(String cleanData) throws IOException {
        // Null or empty text returns null, so encryptSegments never receives zero bytes.
        return !TextUtils.isEmpty(cleanData) ? encryptSegments(cleanData.getBytes("utf-8"), 0) : null;
    }
}
