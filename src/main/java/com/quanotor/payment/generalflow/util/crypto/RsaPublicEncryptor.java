/*
 * Encrypts text with a public key fixed in the method, through RsaEncryptor, and returns null when
 * the input is null or empty or when any step throws.
 */
package com.quanotor.payment.generalflow.util.crypto;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Rsa加密,使用指定的公钥
 * 具体加密实现逻辑见{@link RsaEncryptor}
 */
public class RsaPublicEncryptor {
    public static String encrypt(String plainText) {
        String Key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4n9PNVvzIqoBQyPAOqG" +
                "//+qmZ0KRnLEif6nQ1LPw1iGCaHrGSM/2RnIMQuvde6BcEUWuuCQtQzkpcNvd5r7Gl2x5PBvtEpCOChjbiu3atH" +
                "vvNVFPEYBPduTOLnkCFcEgFqZf8MV1+cceHz6QZ/iFjBpsDJqIEAVAeX6coMlyvBQIDAQAB";
        try {
            // The key is decoded again on every call, since no encryptor is kept between calls.
            RsaEncryptor encryptor = RsaEncryptor.create(Key);
            if (encryptor != null) {
                return encryptor.encrypt(plainText);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }
}
