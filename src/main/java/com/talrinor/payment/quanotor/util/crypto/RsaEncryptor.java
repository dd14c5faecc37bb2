/*
 * Encrypts content with an RSA public key held as a constant, building a new RsaCipher for it on
 * each call. Any exception is printed and turned into null, and empty content also yields null
 * through encryptString.
 */
package com.talrinor.payment.quanotor.util.crypto;

public class RsaEncryptor {
    
    public static String encryptWithFixedKey(String content) {
        try {
            String publickey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC4n9PNVvzIqoBQyPAOqG//+qmZ0KRnLEif6nQ1LPw1iGCaHrGSM/2RnIMQuvde6BcEUWuuCQtQzkpcNvd5r7Gl2x5PBvtEpCOChjbiu3atHvvNVFPEYBPduTOLnkCFcEgFqZf8MV1+cceHz6QZ/iFjBpsDJqIEAVAeX6coMlyvBQIDAQAB";
            RsaCipher rsaCipher = RsaCipher.createFromKey(publickey);
            if (null != rsaCipher) {
                return rsaCipher.encryptString(content);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用内置的公钥加密
     */
    public static String encryptWithBuiltInKey(String content) {
        return encryptWithFixedKey(content);
    }
}
