/*
 * Static helpers around MobileCertManager and a DES cipher. encryptByCert, checkCert and
 * deleteCert call the manager directly and turn every failure into an empty string or false,
 * reporting exceptions through JDPayBury.onEvent. installDigitalCert reports its outcome through
 * CertResultCallback instead of a return value. encryptDes and decryptDes wrap the byte-level DES
 * methods with UTF-8 conversion and CodecUtil encoding and return null on any exception, so text
 * made by encryptDes with a pass comes back through decryptDes with the same pass. No state is
 * kept between calls; install and delete both use RunningContext.SERVER_PIN.
 */
package com.talrinor.payment.quanotor.util.crypto;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.selroza.mobilecert.MobileCertManager;
import com.selroza.mobilecert.MobileCertRetCallback;
import com.selroza.securehttp.JDJRResultMessage;
import com.branorio.common.bury.autobury.JDPayBury;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.CodecUtil;
import com.talrinor.payment.quanotor.util.QuanoTorLog;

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

public class CertCrypto {

    /**
     * Encrypts content with the installed cert. The cert result starts with a
     * five-character status code, "00000" meaning success; the rest is encoded and returned.
     */
    public static String encryptByCert(Context context, String keyid, String content) {
        // A null context or an empty keyid or content skips the manager and falls through to the
        // empty-string return at the end.
        if (context != null && !TextUtils.isEmpty(keyid) && !TextUtils.isEmpty(content)) {
            String s = "00000";
            String exceptionEvent = "DIGITAL_CER_ENCRYPT_EXCEPTION";
            try {
                MobileCertManager mobileCertMsg = MobileCertManager.getInstance(context);
                if (null == mobileCertMsg) {
                    return "";
                } else {
                    // sign is given the platform-default-charset bytes of content, and its result
                    // carries the status prefix checked below.
                    byte[] certResult = mobileCertMsg.sign(keyid, content.getBytes());
                    // A result shorter than the five-byte header has no readable status, so it is
                    // treated as failure before arraycopy could throw.
                    if (null == certResult || certResult.length < s.length()) {
                        return "";
                    } else {
                        byte[] header = new byte[5];
                        System.arraycopy(certResult, 0, header, 0, header.length);
                        String sign = new String(header);
                        if (!s.equals(sign)) {
                            return "";
                        }
                        // Everything after the header is the payload; for example a 21-byte result
                        // gives a 16-byte payload, and a result of exactly five bytes gives an
                        // empty payload that is still encoded.
                        byte[] payload = new byte[certResult.length - 5];
                        System.arraycopy(certResult, 5, payload, 0, payload.length);
                        return CodecUtil.encode(payload);
                    }
                }
            } catch (Exception e) {
                if (null != e) {
                    JDPayBury.onEvent(exceptionEvent, e.toString());
                }
                return "";
            }
        }
        return "";
    }

    /**
     * Receives the result of installing the digital cert.
     */
    public interface CertResultCallback {
        void onResult(boolean success);
    }

    public static void installDigitalCert(Activity activity, final CertResultCallback callback) {
        String exceptionEvent = "INSTALL_DIGITAL_CER_EXCEPTION";
        // A one-element array lets the anonymous callback record that it has answered, so the
        // catch block calls onResult(false) only if the caller has not already been told.
        final boolean[] answered = {false};
        try {
            MobileCertManager mobileCertMsg = MobileCertManager.getInstance(activity);
            // The callback is handed to installCert, so onResult may run during this call or
            // later, depending on the manager.
            mobileCertMsg.installCert("pay", "jdjr", "person", RunningContext.SERVER_PIN, RunningContext.SESSION_KEY, new MobileCertRetCallback() {
                @Override
                public String getMobileCertResultMessage(JDJRResultMessage resultMessage) {
                    String result = resultMessage.getResultCode();
                    byte[] resultdata = resultMessage.getData();
                    if (!TextUtils.isEmpty(result)) {
                        QuanoTorLog.d("checkApplyCertWithWskey---->   ", result);
                    }

                    if (resultdata != null && resultdata.length > 0) {
                        QuanoTorLog.d("checkApplyCertWithWskey---->   ", "result " + new String(resultdata));
                    }
                    boolean bExistCer = false;
                    String successCode = "00000";
                    // Only the exact code "00000" reports true; a null or any other code reports
                    // false, and the raw code is still returned to the manager.
                    if (successCode.equals(result)) {
                        bExistCer = true;
                    }

                    answered[0] = true;
                    callback.onResult(bExistCer);
                    return result;
                }
            });
        } catch (Exception e) {
            if (null != e) {
                JDPayBury.onEvent(exceptionEvent, e.toString());
            }
            if (!answered[0]) {
                callback.onResult(false);
            }
        }

    }

    /**
     * Deletes the installed cert.
     */
    public static boolean deleteCert(Activity activity) {
        String exceptionEvent = "DIGITAL_CER_DELETE_EXCEPTION";
        try {
            MobileCertManager manager = MobileCertManager.getInstance(activity);
            // Only a result of 1 counts as deleted; any other value, or an exception, gives false.
            int deleteResult = manager.deleteCert(RunningContext.SERVER_PIN);
            QuanoTorLog.d("deleteCert---->", "" + deleteResult);
            return deleteResult == 1;
        } catch (Exception e) {
            if (null != e) {
                JDPayBury.onEvent(exceptionEvent, e.toString());
            }

            return false;
        }
    }

    /**
     * Checks the cert for the given key id.
     */
    public static boolean checkCert(Activity activity, String keyid) {
        String exceptionEvent = "DIGITAL_CER_CHECK_EXCEPTION";
        try {
            MobileCertManager manager = MobileCertManager.getInstance(activity);
            if (null == manager) {
                return false;
            } else {
                // As with deleteCert, only 1 means the cert is present for keyid.
                int checkResult = manager.checkCert(keyid);
                return checkResult == 1;
            }
        } catch (Exception e) {
            if (null != e) {
                JDPayBury.onEvent(exceptionEvent, e.toString());
            }

            return false;
        }
    }

    /**
     * DES encryption.
     */
    public static byte[] encryptDesBytes(byte[] plaintextByte, byte[] pass) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        // The seeded SecureRandom is only passed to init as the randomness source; the key itself
        // comes from DESKeySpec, which takes the first eight bytes of pass and throws
        // InvalidKeyException when fewer than eight are given.
        SecureRandom secretRandom = SecureRandom.getInstance("SHA1PRNG");
        secretRandom.setSeed(pass);
        DESKeySpec key = new DESKeySpec(pass);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(key);
        // PKCS5 padding rounds up to whole 8-byte blocks, so a 10-byte plaintext gives 16 bytes of
        // ciphertext and a 16-byte plaintext gives 24.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, secretRandom);

        return cipher.doFinal(plaintextByte);
    }

    public static final String encryptDes(String plainText, String pass) {
        try {
            // A null plainText or pass throws inside the try and is swallowed along with any
            // cipher error, so the caller only sees null.
            return CodecUtil.encode(encryptDesBytes(plainText.getBytes("utf-8"), pass.getBytes("utf-8")));
        } catch (Exception e) {
        }
        return null;
    }

    public static byte[] decryptDesBytes(byte[] encryptedText, byte[] pass) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        SecureRandom secretRandom = SecureRandom.getInstance("SHA1PRNG");
        secretRandom.setSeed(pass);
        DESKeySpec key = new DESKeySpec(pass);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = keyFactory.generateSecret(key);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, secretRandom);
        // Key, mode and padding must match encryptDesBytes; with a wrong pass the padding check
        // usually fails with BadPaddingException.
        return cipher.doFinal(encryptedText);
    }

    public static final String decryptDes(String encryptedText, String pass) {
        try {
            // Reverses encryptDes step by step: UTF-8 bytes of the text, CodecUtil.decode, DES
            // decryption, then a UTF-8 string.
            return new String(decryptDesBytes(CodecUtil.decode(encryptedText.getBytes("utf-8")), pass.getBytes("utf-8")), "utf-8");
        } catch (Exception e) {
        }
        return null;
    }
}
