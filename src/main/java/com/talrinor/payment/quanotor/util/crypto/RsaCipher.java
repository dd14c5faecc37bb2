/*
 * Encrypts strings with an RSA public key supplied as an encoded X.509 string. createFromKey
 * parses the key once and keeps a single PKCS#1 cipher for the instance. encryptString splits the
 * UTF-8 bytes into blocks of at most 117 bytes, encrypts each one and joins the CodecUtil-encoded
 * blocks with '|'. Every block re-initialises that shared cipher, so concurrent calls on one
 * instance would share its state.
 */
package com.talrinor.payment.quanotor.util.crypto;

import android.text.TextUtils;

import com.talrinor.payment.quanotor.util.ByteArrayUtil;
import com.talrinor.payment.quanotor.util.CodecUtil;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {

    private PublicKey publicKey;
    private Cipher cipher;

    private RsaCipher(String publicKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException,
            NoSuchPaddingException {
        // This one Cipher instance is reused by every encryptBlock call.
        cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        this.publicKey = parsePublicKey(publicKey);
    }

    public static RsaCipher createFromKey(String publicKey) throws IOException, NoSuchAlgorithmException,
            InvalidKeySpecException,
            NoSuchPaddingException {
        // A null or empty key gives null rather than an exception, so callers must null-check the
        // result.
        if (TextUtils.isEmpty(publicKey)) {
            return null;
        }
        return new RsaCipher(publicKey);
    }

    // Encrypts in blocks of at most 117 bytes and joins the encoded blocks with '|'.
    private String encryptChunked(byte[] data, int lineLength) throws IOException {
        // 117 bytes is the PKCS#1 v1.5 limit for a 1024-bit key: 128 bytes less 11 bytes of
        // padding.
        final int MAX_LENGTH = 117;
        int length = data.length;
        int lastLengthBlock = length % MAX_LENGTH;
        // For example, 250 bytes gives 2 full blocks with a remainder of 16, which is bumped to 3
        // blocks of 117, 117 and 16 bytes.
        int count = length / MAX_LENGTH;
        if (lastLengthBlock != 0) {
            count++;
        }

        StringBuffer result = new StringBuffer();
        for (int i = 0; i < count; i++) {
            int start = i * MAX_LENGTH;
            int end = Math.min(length, (i + 1) * MAX_LENGTH);
            byte[] block = ByteArrayUtil.copyOfRange(data, start, end);
            byte[] enc = encryptBlock(block);
            // lineLength is passed through to CodecUtil.encode; encryptString always passes 0.
            String encBlock = CodecUtil.encode(enc, lineLength);

            result.append(encBlock);
            if (i != count - 1) {
                result.append("|");
            }
        }
        return result.toString();
    }

    private byte[] encryptBlock(byte[] block) {
        try {
            // Re-initialising before each block resets the cipher, and PKCS#1 encryption padding
            // is random, so equal input blocks give different ciphertexts.
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(block);
        } catch (Exception e) {
            return null;
        }
    }

    private PublicKey parsePublicKey(String keyString) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] keyBin = CodecUtil.decode(keyString);
        X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBin);
        return KeyFactory.getInstance("RSA").generatePublic(spec);
    }

    public String encryptString(String data) throws IOException {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        return encryptChunked(data.getBytes("utf-8"), 0);
    }
}
