/*
 * Runs one fingerprint-gated UAF operation, register or sign, in a dialog-styled screen and
 * reports the outcome as numbered messages on the handler from FIDOUISDK. onCreate reads the
 * operation type and the serialized command from the intent and checks device readiness with
 * isFinger. If the device is ready, a worker thread builds a signing CryptoObject through
 * getPrivateHandle and starts listening. getPrivateHandle deserializes the command into
 * registerCommand or signCommand, which the success callback later reads in doRegProcess or
 * doSignProcess. Every exit finishes the activity, and the flags hasError and isFinish keep the
 * error path to a single report.
 */
package cn.com.dalrevex.fido.ui.finger;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.Fingerprint;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.Base64;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrevex.fido.bean.SecCheckResult;
import cn.com.dalrevex.fido.bean.authenticator.RawKeyHandle;
import cn.com.dalrevex.fido.bean.authenticator.command.RegisterCommand;
import cn.com.dalrevex.fido.bean.authenticator.command.RegisterResponse;
import cn.com.dalrevex.fido.bean.authenticator.command.SignCommand;
import cn.com.dalrevex.fido.bean.authenticator.command.SignResponse;
import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_ATTESTATION_BASIC_FULL;
import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_ATTESTATION_BASIC_SURROGATE;
import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_EXTENSION;
import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_UAFV1_AUTH_ASSERTION;
import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_UAFV1_KRD;
import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_UAFV1_REG_ASSERTION;
import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_UAFV1_SIGNED_DATA;
import cn.com.dalrevex.fido.bean.authenticator.tag.TAG_USERNAME_AND_KEYHANDLE;
import cn.com.dalrevex.fido.bean.db.SignCounterEntity;
import cn.com.dalrevex.fido.bean.uafclient.Operation;
import cn.com.dalrevex.fido.common.FIDOCode;
import cn.com.dalrevex.fido.common.FingerAuthenticatorInfo;
import cn.com.dalrevex.fido.common.SecException;
import cn.com.dalrevex.fido.db.SignCounterManager;
import cn.com.dalrevex.fido.ui.FIDOUISDK;
import cn.com.dalrevex.fido.util.CommonTools;
import cn.com.dalrevex.fido.util.CryptoTools;
import cn.com.dalrevex.fido.util.StringTools;
import cn.com.dalrevex.fido.util.UAFTools;
import cn.com.dalrevex.fido.util.Utility;
import cn.com.dalrevex.fido.util.asn1.x509.X509Name;
import cn.com.dalrevex.fido.util.p10.PKCS10CertificationRequest;

import com.fenrelin.fidosdk.R;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：进行指纹验证，若支持则调用指纹传感器，不支持则通过 Handler 返回错误码并关闭页面
 */
public class FingerActivity extends Activity implements FIDOCode {

    private static final String TAG = "finger_log";
    Context mContext;
    private TextView changeLoginMode;
    /**
     * True until viewDisplay first runs, so the exit layout and the code 153 error callback happen
     * at most once per activity, even though both onAuthenticationAcquired and updateUI call it.
     */
    private boolean load_Layout = true;

    /**
     * Operation name from the intent's "type" extra, compared against Operation.Reg and
     * Operation.Auth names; it is dereferenced without a null check in the callbacks and
     * getPrivateHandle.
     */
    private String opType = null;
    /**
     * Serialized register or sign command from the "fidoCmd" extra, deserialized only inside
     * getPrivateHandle.
     */
    private byte[] fidoCmd = null;
    /**
     * Set once an error has been reported and the activity finished, so onMyAuthenticationError
     * does not send a second code.
     */
    private boolean isFinish = false;
    /**
     * Handler taken from FIDOUISDK.getHandler in onCreate; every send is guarded against null, and
     * in that case the outcome is only the activity finishing.
     */
    private Handler reHandler;

    //判断是否需要切换登录模式
    private boolean isChangeMode = false;

    private View verticalLine;

    FingerprintManager manager;
    KeyguardManager mKeyManager;
    private TextView scanText, authTitleTop;
    private TextView cancelView;
    private LinearLayout linearLayout;

    //存放remainingKeyhandleList
    private List<RawKeyHandle> remainingKeyhandleList = new ArrayList<RawKeyHandle>();

    //存放signCommand
    private SignCommand signCommand = new SignCommand();
    /**
     * Filled by getPrivateHandle during genCryptoObject, so it is only populated once the crypto
     * object has been built; doRegProcess relies on that order.
     */
    private RegisterCommand registerCommand = new RegisterCommand();

    /**
     * Stores the sign counter per AAID, key ID and user name; created in onCreate before any
     * process method can read it.
     */
    private SignCounterManager signCounterManager;
    private static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 0;

    /**
     * Counts failed fingerprint matches; the third failure stops listening, and
     * onMyAuthenticationError checks for exactly 3 to choose code 24.
     */
    private int ErrorCount = 0;

    /**
     * Equals FingerprintManager.FINGERPRINT_ERROR_CANCELED, so the synthetic error raised on user
     * cancel takes the same branch as a framework cancel and maps to code 18.
     */
    private static final int ERROR_CODE_CANCEL_AUTHENTICATION = 5;
    private static final String ERROR_MESSAGE_CANCEL_AUTHENTICATION = "指纹操作已取消";

    /**
     * Single signal per activity; stopListeningImpl cancels it and sets it to null, and nothing
     * recreates it, so listening cannot restart within this instance.
     */
    CancellationSignal mCancellationSignal = new CancellationSignal();

    /**
     * Receives the framework's fingerprint results; success builds and sends the response, while
     * errors and failures drive the UI and the numbered codes on reHandler.
     */
    private FingerprintManager.AuthenticationCallback mSelfCancelled = new FingerprintManager.AuthenticationCallback() {
        // Only the first error, whether real or synthesized by
        // notifyCancelAuthenticationCallbackForMeizupro7plus, is processed, so a framework cancel
        // that arrives after a user cancel is ignored.
        private volatile boolean hasError = false;

        @Override
        public void onAuthenticationError(int errMsgId,
                                          CharSequence errString) {
            if (!hasError) {
                hasError = true;
                onMyAuthenticationError(errMsgId, errString);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            CommonTools.playMusic(FingerActivity.this, 0);
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            String bindIds = "";
            // bindIds feeds genUVI together with the key ID. On API 26 and lower it is built from
            // the enrolled finger IDs followed by ANDROID_ID, for example IDs 3 and 7 with
            // ANDROID_ID "abc" give "37abc". On newer APIs it is just the SDK number, for example
            // "29".
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O) {
                Fingerprint fingerprint = result.getFingerprint();
                StringBuffer buff = new StringBuffer();
                FingerprintManager mManager = manager;
                // Every enrolled fingerprint is appended in list order, not only the one that
                // matched, so adding or removing a finger changes bindIds.
                List<Fingerprint> fingers = mManager.getEnrolledFingerprints();
                for (int i = 0; i < fingers.size(); i++) {
                    Fingerprint finger = fingers.get(i);
                    int id = fingerIdOf(finger);
                    buff.append(id);
                }
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                buff.append(android_id);
                bindIds = buff.toString();
            } else {
                bindIds = android.os.Build.VERSION.SDK_INT + "";
            }
            CommonTools.playMusic(FingerActivity.this, 0);
            Message message = Message.obtain();
            // Code 16 means a response is attached; the receiver reads arg1 and the bundle key to
            // tell register from sign.
            message.what = 16;
            // arg1 marks the kind of response carried under message 16: 1 for register, 2 for
            // sign. A null response sends code 17 and finishes instead.
            if (opType.equals(Operation.Reg.name())) {
                message.arg1 = 1;
                // A null result means key or signature work failed, so code 17 is sent instead of
                // 16; a non-null result may still carry a non-zero statusCode such as 7.
                RegisterResponse registerResponse = doRegProcess(result.getCryptoObject(), bindIds);
                if (registerResponse == null) {
                    if (reHandler != null) {
                        reHandler.sendEmptyMessage(17); // 指纹失败关闭弹框
                    }
                    finish();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("registerResponse", registerResponse);
                message.setData(bundle);
            }

            // Both checks are independent; if opType matches neither name, message 16 is still
            // sent with arg1 0 and no bundle.
            if (opType.equals(Operation.Auth.name())) {
                message.arg1 = 2;
                SignResponse signResponse = doSignProcess(result.getCryptoObject(), bindIds);
                if (signResponse == null) {
                    if (reHandler != null) {
                        reHandler.sendEmptyMessage(17); // 指纹失败关闭弹框
                    }
                    finish();
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("signResponse", signResponse);
                message.setData(bundle);
            }
            if (reHandler != null) {
                reHandler.sendMessage(message);
            }
            // This finish runs after a non-null response has been sent.
            finish();
        }


        @Override
        public void onAuthenticationAcquired(int acquireInfo) {
            viewDisplay();
        }

        // Maps the framework error to a code: hardware unavailable or canceled give 18, lockout
        // gives 19, and anything else gives 17.
        private void onMyAuthenticationError(int errMsgId,
                                             CharSequence errString) {
            CommonTools.playMusic(FingerActivity.this, 0);
            int code; //指纹失败关闭弹框
            switch (errMsgId) {
                case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
                case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                    code = 18;
                    break;
                case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                    code = 19;
                    break;
                default:
                    code = 17;
                    break;
            }

            // The first branch sets isFinish, so the change-mode branch below can only run when
            // this one did not, which means at most one code is sent per activity.
            if (!isFinish && !isChangeMode) {
                // A cancel that follows the third failed match (stopListeningImpl(3) cancels the
                // signal) is reported as 24 instead of 18.
                if (code == 18 && ErrorCount == 3) {
                    if (reHandler != null) {
                        reHandler.sendEmptyMessage(24); // 指纹锁定
                    }
                } else {
                    if (reHandler != null) {
                        reHandler.sendEmptyMessage(code);
                    }
                }
                finish();
                isFinish = true;
            }

            // Reached when the user tapped the change-mode link; the cancel caused by
            // stopListening is then reported as 25 regardless of its error code.
            if (!isFinish && isChangeMode) {
                if (reHandler != null) {
                    reHandler.sendEmptyMessage(25);
                }
                finish();
                isFinish = true;
            }
        }

        @Override
        public void onAuthenticationFailed() {
            CommonTools.playMusic(FingerActivity.this, 0);

            if (scanText != null) {
                scanText.setVisibility(View.VISIBLE);
            }
            if (authTitleTop != null) {
                authTitleTop.setVisibility(View.INVISIBLE);
            }
            // For example, the third mismatch makes ErrorCount 3 and cancels listening with reason
            // 3, which raises no synthetic error; the framework's own cancel report then selects
            // code 24.
            ErrorCount++;
            if (ErrorCount == 3) {
                stopListeningImpl(3);
            }

            if (scanText != null) {
                ObjectAnimator animator = null;
                float xValue = scanText.getTranslationX();
                // Shakes the hint text horizontally through the listed offsets, starting from its
                // current translation, over 500 ms at constant speed.
                animator = ObjectAnimator.ofFloat(scanText, "translationX", xValue, 50, -100, 80, -60, -40, 10, 8, -3, 3);
                animator.setInterpolator(new LinearInterpolator());
                animator.setDuration(500);
                animator.start();
            }

            // After a failed match during sign only, the alternative login link and its divider
            // become visible and the cancel text is recolored.
            if (opType.equals(Operation.Auth.name())) {
                if (changeLoginMode != null) {
                    changeLoginMode.setVisibility(View.VISIBLE);
                }
                if (verticalLine != null) {
                    verticalLine.setVisibility(View.VISIBLE);
                }
                if (cancelView != null) {
                    int cancelColor = getResources().getColor(R.color.cancel_color);
                    cancelView.setTextColor(cancelColor);
                }
            }
        }
    };

    /**
     * Description：进行注册操作
     *
     * @param cryptoObject
     * @param bindIds
     * @return
     */
    private RegisterResponse doRegProcess(FingerprintManager.CryptoObject cryptoObject, String bindIds) {
        // Builds the registration assertion from registerCommand. It returns status 7 for an
        // unsupported attestation type and null when a key, hash or signing step fails. On success
        // it returns status 0 with the serialized assertion and the encrypted key handle.
        RegisterResponse registerResponse = new RegisterResponse();
        List<Short> attType = FingerAuthenticatorInfo.attestationType;
        if (attType != null) {
            // A null supported-type list skips the check entirely; otherwise the requested type
            // must appear in it.
            if (attType.indexOf((short) registerCommand.attestationType) == -1) {
                registerResponse.statusCode = 7;
                return registerResponse;
            }
        }
        // The alias is the URL-safe Base64 of a SHA256 hash over userName, the AAID string and the
        // second extension's data, the same expression getPrivateHandle used to generate the key;
        // extensions therefore needs at least two entries.
        KeyPair keyPair = UAFTools.getUAuthKeyPairTEE(
                257,
                null,
                StringTools.urlSafeBase64Enc(CryptoTools.hash(registerCommand.userName + "004B#0001" + registerCommand.extensions.get(1).data, "SHA256")));
        byte[] pukey = UAFTools.getUAuthPublicKey(257, keyPair);
        if (keyPair == null) {
            return null;
        }
        //保存UserName、访问令牌和签名私钥等信息，用于后续操作
        String pRKeyStr = CryptoTools.getKeyString(keyPair.getPrivate());
        // The key handle carries the access token, the private key as a string and the user name;
        // its encrypted form is returned to the caller and later decrypted in getKeyHandle.
        RawKeyHandle keyHandle = new RawKeyHandle();
        keyHandle.KHAccessToken = registerCommand.khAccessToken;
        keyHandle.PrivateKey = pRKeyStr;
        keyHandle.Username = registerCommand.userName;

        //生成keyHandle
        String keyHandleStr = UAFTools.generateEncryptedKeyHandle(keyHandle);

        //认证证明单元
        TAG_UAFV1_REG_ASSERTION regAssertion = new TAG_UAFV1_REG_ASSERTION();

        String msg = registerCommand.finalChallenge;


        // Key registration data: AAID, version, mode, algorithm codes, the final challenge, key
        // ID, counters, public key and UVI, serialized below as the data that the attestation
        // signs.
        TAG_UAFV1_KRD krd = new TAG_UAFV1_KRD();
        krd.aaid = "004B#0001";
        krd.authenticatorVersion = 1;
        krd.authenticationMode = 1;
        krd.signatureAlgAndEncoding = 2;                                             //默认签名算法与编码方式
        krd.publicKeyAlgAndEncoding = 257;                                           //公钥算法与编码方式
        krd.finalChallenge = msg;
        //keyHandle作摘要并转成十六进制字符串，取前32个字符作为keyID

        String newKeyHandle = CryptoTools.hash2Hex(keyHandleStr);
        // A null digest makes doRegProcess return null, which the success callback turns into code
        // 17.
        if (newKeyHandle == null) {
            return null;
        }
        // The key ID is the first 32 characters of the hex digest; a shorter digest would make
        // substring throw.
        krd.keyID = newKeyHandle.substring(0, 32);
        String uKeyID = krd.keyID;
        // The counter is keyed by AAID, key ID and user name. An existing entry is incremented and
        // saved, for example stored 4 becomes 5 in both the database and krd. A new entry starts
        // at 1.
        SignCounterEntity entity = signCounterManager.getEntity("004B#0001", uKeyID, registerCommand.userName);
        if (null != entity) {
            int counter = entity.getSignCounter();
            counter++;
            entity.setSignCounter(counter);
            signCounterManager.updateCounter(entity);
            krd.signCounter = counter;
        } else {
            int signCounter = 1;
            SignCounterEntity signCounterEntity = new SignCounterEntity("004B#0001", uKeyID, registerCommand.userName,
                    signCounter);
            signCounterManager.add(signCounterEntity);
            krd.signCounter = signCounter;
        }

        krd.regCounter = 0;
        krd.publicKey = pukey;                                                       //对应用户公钥
        krd.uvi = UAFTools.genUVI(krd.keyID, bindIds);
        // Serialized before any attestation branch, so the attestation signature covers exactly
        // these KRD bytes.
        byte[] signedDataOfReg = krd.serialize();
        regAssertion.uafv1Krd = krd;
        // This type selects full basic attestation, which attaches the fixed certificate below;
        // 3E08 selects surrogate attestation without a certificate.
        if (registerCommand.attestationType == Short.valueOf("3E07", 16)) {
            byte[] signature = null;
            try {
                Signature s = cryptoObject.getSignature();
                String tbPath = FingerActivity.this.getFilesDir().getPath() + "/fidoTable";
                SecCheckResult secCheckResult = null;
                // When the first extension's data is "true", a PKCS#10 request for the new public
                // key is built and the signature over its request info comes back in secCheck's
                // extraData.
                if ("true".equals(registerCommand.extensions.get(0).data)) {
                    //基本认证需要CSR
                    boolean faceRep = false;
                    if (X509Name.DefaultReverse) {
                        faceRep = true;
                    }
                    // The organization field includes the current time in milliseconds, so each
                    // request's subject differs even for the same user.
                    String csrUserName = "CN=" + keyHandle.Username + ",O=cfca" + System.currentTimeMillis() + ",OU=cfca,C=CN";
                    X509Name x500Name1 = new X509Name(csrUserName);
                    PublicKey publicKey = keyPair.getPublic();
                    PKCS10CertificationRequest pkcs10 = new PKCS10CertificationRequest("SHA256withRSA", x500Name1, publicKey, null);
                    // secCheck receives the activity, the fidoTable path under the files
                    // directory, the fingerprint-unlocked Signature, the key alias, a decoded
                    // constant, the CSR request info and the KRD bytes; its signedData becomes the
                    // attestation signature.
                    secCheckResult = CryptoTools.secCheck(FingerActivity.this, tbPath, s, StringTools.urlSafeBase64Enc(CryptoTools.hash(registerCommand.userName + "004B#0001" + registerCommand.extensions.get(1).data, "SHA256")), Base64.decode("V-ZoTI0SC8XmUeQLuAijjco52P4VVFnn0gIT_FG6uxursprQa5PJGYZm2H138D0z".getBytes("ISO-8859-1"), Base64.URL_SAFE | Base64.NO_WRAP), pkcs10.getReqInfoEncoded(), signedDataOfReg);
                    if (null != secCheckResult) {
                        signature = secCheckResult.signedData;
                        // Completing the request with the returned signature bits lets getEncoded
                        // produce the full signed request carried in the "encrypt" extension.
                        pkcs10.setSigBits(secCheckResult.extraData);
                        TAG_EXTENSION ex = new TAG_EXTENSION();
                        ex.id = "encrypt";
                        byte[] base64Data = pkcs10.getEncoded();
                        // Base64.DEFAULT inserts line breaks into the encoded request text.
                        byte[] b64 = Base64.encode(base64Data, Base64.DEFAULT);
                        ex.data = new String(b64);
                        regAssertion.extension = ex;
                    }

                } else {
                    // Without a CSR, null is passed for the request info and only the KRD
                    // signature is used; a null result leaves signature null.
                    secCheckResult = CryptoTools.secCheck(FingerActivity.this, tbPath, s, StringTools.urlSafeBase64Enc(CryptoTools.hash(registerCommand.userName + "004B#0001" + registerCommand.extensions.get(1).data, "SHA256")), Base64.decode("V-ZoTI0SC8XmUeQLuAijjco52P4VVFnn0gIT_FG6uxursprQa5PJGYZm2H138D0z".getBytes("ISO-8859-1"), Base64.URL_SAFE | Base64.NO_WRAP), null, signedDataOfReg);
                    if (null != secCheckResult) {
                        signature = secCheckResult.signedData;
                    }
                }
            } catch (Exception e) {
                // Any failure during attestation returns null, which the success callback reports
                // as code 17.
                e.printStackTrace();
                return null;
            }
            TAG_ATTESTATION_BASIC_FULL attestationCert = new TAG_ATTESTATION_BASIC_FULL();
            attestationCert.signature = signature;
            List<String> attestationCertList = new ArrayList<String>();
            // The single certificate string is attached unchanged to every full-attestation
            // registration.
            attestationCertList.add("MIIBnTCCAUGgAwIBAgIIC+S/RaEbr1EwDAYIKoEcz1UBg3UFADAeMQswCQYDVQQGEwJDTjEPMA0GA1UEAwwGRklET0NBMB4XDTE3MTExNzAxMzYxM1oXDTIyMTExNzAxMzYxM1owJTELMAkGA1UEBhMCQ04xFjAUBgNVBAMMDWFuZHJvaWRmaW5nZXIwWTATBgcqhkjOPQIBBggqgRzPVQGCLQNCAATGRZ63XzzbA++OkWDPbzRg4MluvVxHk94k0hAV6Kh15xReq9QY1QXiMGiYp5gT/hY4C/xiVcan9N57Cd6em1oQo2AwXjAdBgNVHQ4EFgQU2pipUzxMHVWvQebA9J70riuyHlwwDAYDVR0TAQH/BAIwADAfBgNVHSMEGDAWgBRIeUDXNcO6ji3GLLfkl02nPSZJojAOBgNVHQ8BAf8EBAMCBwAwDAYIKoEcz1UBg3UFAANIADBFAiEAuu4dQGMgCIur0pq82bxqN51t+sZGqFxa/rJ1Up5NbMsCICJbkt3VB9vt5pPWrEz+bzWM/BuvzNR7OEdDcnNuRxJ5");
            attestationCert.certificate = attestationCertList;
            regAssertion.attestationBasicFull = attestationCert;
        }
        // Surrogate attestation repeats the same signing steps but attaches only the signature.
        if (registerCommand.attestationType == Short.valueOf("3E08", 16)) {
            byte[] signature = null;
            try {
                Signature s = cryptoObject.getSignature();
                String tbPath = FingerActivity.this.getFilesDir().getPath() + "/fidoTable";
                SecCheckResult secCheckResult = null;
                if ("true".equals(registerCommand.extensions.get(0).data)) {
                    //基本认证需要CSR
                    boolean faceRep = false;
                    if (X509Name.DefaultReverse) {
                        faceRep = true;
                    }
                    String csrUserName = "CN=" + keyHandle.Username + ",O=cfca" + System.currentTimeMillis() + ",OU=cfca,C=CN";
                    X509Name x500Name1 = new X509Name(csrUserName);
                    PublicKey publicKey = keyPair.getPublic();
                    PKCS10CertificationRequest pkcs10 = new PKCS10CertificationRequest("SHA256withRSA", x500Name1, publicKey, null);
                    secCheckResult = CryptoTools.secCheck(FingerActivity.this, tbPath, s, StringTools.urlSafeBase64Enc(CryptoTools.hash(registerCommand.userName + "004B#0001" + registerCommand.extensions.get(1).data, "SHA256")), Base64.decode("V-ZoTI0SC8XmUeQLuAijjco52P4VVFnn0gIT_FG6uxursprQa5PJGYZm2H138D0z".getBytes("ISO-8859-1"), Base64.URL_SAFE | Base64.NO_WRAP), pkcs10.getReqInfoEncoded(), signedDataOfReg);
                    if (null != secCheckResult) {
                        signature = secCheckResult.signedData;
                        pkcs10.setSigBits(secCheckResult.extraData);
                        TAG_EXTENSION ex = new TAG_EXTENSION();
                        ex.id = "encrypt";
                        byte[] base64Data = pkcs10.getEncoded();
                        byte[] b64 = Base64.encode(base64Data, Base64.DEFAULT);
                        ex.data = new String(b64);
                        regAssertion.extension = ex;
                    }
                } else {
                    secCheckResult = CryptoTools.secCheck(FingerActivity.this, tbPath, s, StringTools.urlSafeBase64Enc(CryptoTools.hash(registerCommand.userName + "004B#0001" + registerCommand.extensions.get(1).data, "SHA256")), Base64.decode("V-ZoTI0SC8XmUeQLuAijjco52P4VVFnn0gIT_FG6uxursprQa5PJGYZm2H138D0z".getBytes("ISO-8859-1"), Base64.URL_SAFE | Base64.NO_WRAP), null, signedDataOfReg);
                    if (null != secCheckResult) {
                        signature = secCheckResult.signedData;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            TAG_ATTESTATION_BASIC_SURROGATE attestationCert = new TAG_ATTESTATION_BASIC_SURROGATE();
            attestationCert.signature = signature;
            regAssertion.attestationBasicSurrogate = attestationCert;
        }
        // If the attestation type matched neither constant, the assertion still serializes with
        // only the KRD and whatever extension was set.
        registerResponse.statusCode = 0;
        registerResponse.assertion = regAssertion.serialize();
        registerResponse.keyHandle = keyHandleStr;
        return registerResponse;
    }

    /**
     * Description：进行登录操作
     *
     * @param cryptoObject
     * @param bindIds
     * @return
     */
    private SignResponse doSignProcess(FingerprintManager.CryptoObject cryptoObject, String bindIds) {
        // Signs with the single key handle left after getKeyHandle filtered by access token. Zero
        // handles give status 2. Several handles return only user name and key handle pairs so the
        // caller can choose one, with no assertion.
        SignResponse signResponse = new SignResponse();
        String tcDisplayContent = signCommand.transactionContent;
        List<TAG_EXTENSION> extensions = signCommand.extensions;
        if (remainingKeyhandleList.size() == 0) {
            signResponse.statusCode = 2;
            return signResponse;
        }
        // For more than one match the encrypted handles are regenerated per entry and no signature
        // or counter change happens.
        if (remainingKeyhandleList.size() > 1) {
            List<TAG_USERNAME_AND_KEYHANDLE> username_and_keyhandleList = new ArrayList<TAG_USERNAME_AND_KEYHANDLE>();
            for (int i = 0; i < remainingKeyhandleList.size(); i++) {
                RawKeyHandle keyHandleTemp = remainingKeyhandleList.get(i);
                String userNamlstr = keyHandleTemp.Username;
                String keyHandleStr = UAFTools.generateEncryptedKeyHandle(keyHandleTemp);
                TAG_USERNAME_AND_KEYHANDLE username_and_keyhandle = new TAG_USERNAME_AND_KEYHANDLE();
                username_and_keyhandle.keyHandle = keyHandleStr;
                username_and_keyhandle.userName = userNamlstr;
                username_and_keyhandleList.add(username_and_keyhandle);
            }
            signResponse.userNameAndKeyHandle = username_and_keyhandleList;
            return signResponse;
        }
        // 只有一个账号 可以进行签名操作
        if (remainingKeyhandleList.size() == 1) {
            // Exactly one match: builds the signed data, advances its counter and signs with the
            // fingerprint-unlocked Signature.
            RawKeyHandle keyHandle = remainingKeyhandleList.get(0);
            byte[] signature = null;
            String keyHandleStr = UAFTools.generateEncryptedKeyHandle(keyHandle);
            TAG_UAFV1_SIGNED_DATA signedData = new TAG_UAFV1_SIGNED_DATA();
            signedData.authenticationMode = 1;
            // Non-empty transaction content switches to mode 2 and binds its SHA256 hash;
            // otherwise mode stays 1.
            if (StringTools.isValidateString(tcDisplayContent)) {
                signedData.tcHash = CryptoTools.hash(tcDisplayContent, "SHA256");
                signedData.authenticationMode = 2;
            }
            TAG_UAFV1_AUTH_ASSERTION authAssertion = new TAG_UAFV1_AUTH_ASSERTION();
            signedData.aaid = "004B#0001";
            signedData.authenticatorVersion = 1;
            signedData.signatureAlgAndEncoding = 2;
            // Authenticator nonce from CryptoTools.genRandom(8), regenerated for every signature.
            signedData.authnrNonce = CryptoTools.genRandom(8);   //生成8位随机数
            signedData.finalChallenge = signCommand.finalChallenge;
            // Clears any hash in mode 1 so no transaction hash is serialized.
            if (signedData.authenticationMode == 1) {
                signedData.tcHash = null;
            }
            //keyHandle作摘要并转成十六进制字符串，取前32个字符作为keyID
            String keyHandleStr_Temp = CryptoTools.hash2Hex(keyHandleStr);
            if (keyHandleStr_Temp == null) {
                return null;
            }
            // Derived exactly as in doRegProcess, so the counter entry created at registration is
            // found here.
            String keyID = keyHandleStr_Temp.substring(0, 32);
            signedData.keyID = Utility.strToByte(keyID);
            SignCounterEntity signCounterEntity = signCounterManager.getEntity("004B#0001", keyID, keyHandle.Username);
            // For example a stored counter of 5 yields 6, saved and signed; an absent entry is
            // created with 1.
            int counter = 1;
            if (null != signCounterEntity) {
                counter += signCounterEntity.getSignCounter();
                signCounterEntity.setSignCounter(counter);
                signCounterManager.updateCounter(signCounterEntity);
            } else {
                signCounterEntity = new SignCounterEntity("004B#0001", keyID, keyHandle.Username, counter);
                signCounterManager.add(signCounterEntity);
            }

            signedData.signCounter = counter;
            // Uses the same bindIds rule as registration, so a change in enrolled fingers or
            // platform version changes the UVI.
            signedData.uvi = UAFTools.genUVI(keyID, bindIds);

            //开始签名
            byte[] tmpMsg = signedData.serialize();
            TAG_EXTENSION tagExtension = null;
            try {
                // This key pair is used only for its public key in the optional CSR; the signature
                // itself comes from the Signature the fingerprint unlocked.
                KeyPair secrectKeyPair_UAuth = UAFTools.getUAuthKeyPairTEE(257, keyHandle.PrivateKey, keyHandle.Username + "004B#0001");
                Signature s = cryptoObject.getSignature();
                // The CSR path needs exactly three extensions with the third parsing as true;
                // Boolean.parseBoolean returns false for null or any text other than "true" in any
                // case.
                if (null != extensions && extensions.size() == 3) {
                    String tmData = extensions.get(2).data;
                    if (Boolean.parseBoolean(tmData)) {
                        X509Name csrUserName = new X509Name("CN=" + keyHandle.Username + ",O=cfca" + System.currentTimeMillis() + ",OU=cfca,C=CN");
                        // Here the request is signed with the unlocked Signature and returned in a
                        // "p10" extension, and the assertion's signature stays null.
                        PKCS10CertificationRequest doSignData = new PKCS10CertificationRequest("SHA256withRSA",
                                csrUserName, secrectKeyPair_UAuth.getPublic(), null, s);
                        tagExtension = new TAG_EXTENSION();
                        tagExtension.id = "p10";
                        tagExtension.data = new String(Base64.encode(doSignData.getEncoded(), Base64.DEFAULT));
                    } else {
                        // Otherwise the serialized signed data is signed directly, which consumes
                        // the Signature's single use.
                        s.update(tmpMsg);
                        signature = s.sign();
                    }

                } else {
                    s.update(tmpMsg);
                    signature = s.sign();
                }
            } catch (Exception e) {
                // Any failure returns null, which the success callback reports as code 17.
                e.printStackTrace();
                return null;
            }
            //封装响应报文
            authAssertion.signedData = signedData;
            authAssertion.signature = signature;
            authAssertion.extension = tagExtension;
            // Status 0 is set only in this single-handle path after serialization succeeds.
            signResponse.assertion = authAssertion.serialize();
            signResponse.statusCode = 0;
        }
        return signResponse;
    }

    /**
     * 生成 cryptoObject 函数
     *
     * @return
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     */
    private FingerprintManager.CryptoObject genCryptoObject() throws InvalidKeyException,
            NoSuchAlgorithmException {

        // The Signature must be initialized for signing before being wrapped, because the
        // fingerprint then unlocks this exact instance for one sign.
        Signature instance = Signature.getInstance("SHA256withECDSA");

        // getPrivateHandle also deserializes the command, so building the crypto object is the
        // step that prepares doRegProcess and doSignProcess.
        instance.initSign(getPrivateHandle());
        return new FingerprintManager.CryptoObject(instance);
    }

    /**
     * 在sign 过程中还原 本地 keyHandle
     *
     * @param fidoCmd
     */
    private void getKeyHandle(byte[] fidoCmd) {
        // 还原本地 keyHandle 数据   在 注册过程中进行添加
        signCommand.deserialize(fidoCmd);
        // The list is replaced rather than appended to, so each call reflects only the current
        // command's key handles.
        remainingKeyhandleList = new ArrayList<RawKeyHandle>();
        for (String keyHandleStr : signCommand.keyHandles) {
            RawKeyHandle keyHandle = UAFTools.generateDecryptedKeyHandle(keyHandleStr);
            // Handles that fail to decrypt are skipped silently and do not count toward the size
            // checks.
            if (keyHandle == null) {
                continue;
            }
            // Only handles registered with the same access token as the current command are kept.
            if (keyHandle.KHAccessToken.equals(signCommand.khAccessToken)) {        //客户端应用访问令牌
                remainingKeyhandleList.add(keyHandle);
            }
        }
    }

    /**
     * Description：获取指纹验证都需要的私钥信息
     *
     * @return
     */
    private PrivateKey getPrivateHandle() {
        PrivateKey privateKey = null;
        //:*****************************注册 *************************************//
        if (opType.equals(Operation.Reg.name())) {
            // Fills registerCommand here; doRegProcess reads it later without deserializing again.
            registerCommand.deserialize(fidoCmd);
            // Generates the key under the same hashed alias that doRegProcess later uses to look
            // up the key pair.
            KeyPair keyPair = UAFTools.genUAuthKeyPair(
                    2,
                    StringTools.urlSafeBase64Enc(CryptoTools.hash(registerCommand.userName + "004B#0001" + registerCommand.extensions.get(1).data, "SHA256")),
                    this);
            privateKey = keyPair.getPrivate();
        }
        //:*****************************登录*****************************************//
        if (opType.equals(Operation.Auth.name())) {
            getKeyHandle(fidoCmd);
            // With zero or several matches no key is loaded and null is returned, which leaves
            // initSign without a key.
            if (remainingKeyhandleList.size() == 1) {
                RawKeyHandle keyHandle = remainingKeyhandleList.get(0);
                privateKey = UAFTools.getUAuthPrivateKeyTEE(257, keyHandle.PrivateKey, StringTools.urlSafeBase64Enc(CryptoTools.hash(keyHandle.Username + "004B#0001" + signCommand.extensions.get(1).data, "SHA256")));
            }
        }
        return privateKey;
    }

    @Override
    public void onBackPressed() {
        // Back acts like the cancel button: reason 5 raises the synthetic cancel error before
        // finishing.
        stopListeningImpl(5);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The theme is set before setContentView so the dialog style applies to the inflated
        // layout.
        setTheme(com.fenrelin.fidosdk.R.style.FingerDialogStyle);

        signCounterManager = new SignCounterManager(getApplicationContext());
        setContentView(com.fenrelin.fidosdk.R.layout.activity_finger);
        // Both extras must be present; later code dereferences opType and deserializes fidoCmd
        // without null checks.
        opType = getIntent().getStringExtra("type");
        fidoCmd = getIntent().getByteArrayExtra("fidoCmd");
        scanText = (TextView) findViewById(com.fenrelin.fidosdk.R.id.user_scan_text);
        authTitleTop = (TextView) findViewById(R.id.authTitle_top);
        verticalLine = (View) findViewById(R.id.vertical_line);
        changeLoginMode = (TextView) findViewById(R.id.change_login_mode);
        if (null != changeLoginMode) {
            changeLoginMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag must be set before stopping, so the cancel error is routed to code
                    // 25 rather than 18.
                    isChangeMode = true;
                    stopListening(); //停止指纹识别
                    finish();
                }
            });
        }
        cancelView = (TextView) findViewById(com.fenrelin.fidosdk.R.id.btn_cancel);
        if (null != cancelView) {
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reason 5 makes stopListeningImpl deliver the synthetic cancel, so code 18,
                    // or 24 after three failures, is sent.
                    stopListeningImpl(5);
                    finish();
                }
            });
        }
        // Fetched before isFinger so readiness failures can be reported.
        reHandler = FIDOUISDK.getHandler();
        manager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
        mKeyManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // Zero means ready; any non-zero value is itself the code sent to reHandler.
        int hasFinger = isFinger();
        if (0 == hasFinger) {
            isFinish = false;
            // Key work and the authenticate call run on this worker thread; UI changes are posted
            // back through updateUI.
            new Thread() {
                public void run() {
                    // Gives the worker thread a Looper before the framework calls are made from
                    // it.
                    Looper.prepare();
                    try {
                        FingerprintManager.CryptoObject cryptoObject = genCryptoObject();
                        startListening(cryptoObject);
                        // The exit layout is shown 200 ms after listening starts.
                        Thread.sleep(200);
                        updateUI();
                    } catch (SecException e) {
                        // SecException gives 22, KeyPermanentlyInvalidatedException gives 21 and
                        // any other failure gives 17; the subclass is caught before the general
                        // Exception. The activity finishes in every case.
                        if (reHandler != null) {
                            reHandler.sendEmptyMessage(22);
                        } else {
                            finish();
                            return;
                        }
                        finish();
                    } catch (KeyPermanentlyInvalidatedException e) {
                        if (reHandler != null) {
                            reHandler.sendEmptyMessage(21);
                        } else {
                            finish();
                            return;
                        }
                        finish();
                    } catch (Exception e) {
                        if (reHandler != null) {
                            reHandler.sendEmptyMessage(17); // 指纹失败关闭弹框
                        } else {
                            finish();
                            return;
                        }
                        finish();
                    }
                }

            }.start();
        } else {
            // The codes 26 to 30 come from isFinger. They are sent only when a handler is set.
            if (reHandler != null) {
                reHandler.sendEmptyMessage(hasFinger);
            }
            finish();
        }
    }

    /**
     * Views may only be touched on the main thread, so viewDisplay is posted to the main Looper
     * from the worker thread.
     */
    private void updateUI() {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper != null) {
            Handler handler = new Handler(mainLooper);
            Runnable update = new Runnable() {
                @Override
                public void run() {
                    viewDisplay();
                }
            };
            handler.post(update);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen cancels listening with reason -1, which sends no synthetic error.
        stopListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Checks run in order and the first failure decides: below API 23 gives 26, no permission 27,
     * no hardware 28, no secure lock screen 29, no enrolled finger 30, otherwise 0.
     */
    public int isFinger() {
        int mResult;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                //提示用户未开启权限
                mResult = 27;
            } else {
                if (!manager.isHardwareDetected()) {
                    //提示用户手机不支持指纹功能
                    mResult = 28;
                } else if (!mKeyManager.isKeyguardSecure()) {
                    //手机没有锁屏 提示用户开启锁屏和指纹功能
                    mResult = 29;
                } else if (!manager.hasEnrolledFingerprints()) {
                    //提示用户至少在系统设置中添加一个指纹
                    mResult = 30;
                } else {
                    //都没问题就返回正常
                    mResult = 0;
                }
            }
        } else {
            // 系统版本低于 6.0，不支持指纹接口
            mResult = 26;
        }
        return mResult;
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {

        // Flags 0 and a null handler; results arrive in mSelfCancelled.
        manager.authenticate(cryptoObject, mCancellationSignal, 0, mSelfCancelled, null);
    }


    public void stopListening() {
        // Reason -1 cancels without the synthetic error.
        stopListeningImpl(-1);
    }

    /**
     * Description：首次调用时通知错误回调并显示退出布局
     */
    private void viewDisplay() {
        // Sends code 153 under the key "ERROR" to the error callback, if one is set, and reveals
        // the exit layout.
        if (load_Layout) {
            Message msg = new Message();
            Bundle data = new Bundle();
            short code = 153;
            data.putShort("ERROR", code);
            msg.setData(data);
            Handler errorCallback = FIDOUISDK.getErrorCallback();
            if (null != errorCallback) {
                errorCallback.sendMessage(msg);
            }
            if (null == linearLayout) {
                linearLayout = (LinearLayout) findViewById(com.fenrelin.fidosdk.R.id.exit_layout);
            }
            if (null != linearLayout) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            load_Layout = false;
        }

    }

    /**
     * 停止指纹识别，避免重复调用
     *
     * @param reason 停止原因，为 5 时模拟返回取消错误码
     */
    private void stopListeningImpl(int reason) {
        // The null and isCanceled checks make repeated calls from cancel, back, onPause and the
        // third failure harmless.
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
            if (reason == 5) {
                notifyCancelAuthenticationCallbackForMeizupro7plus();
            }
            // Clearing the field makes every later call a no-op.
            mCancellationSignal = null;
        }
    }

    /**
     * Fingerprint.getFingerId() exists only up to API 28 (later getBiometricId()), so it is called
     * by name; the caller runs it only on API 26 and lower.
     */
    private static int fingerIdOf(Fingerprint finger) {
        try {
            // Any failure to find or invoke getFingerId falls back to getBiometricId.
            return (Integer) Fingerprint.class.getMethod("getFingerId").invoke(finger);
        } catch (Exception e) {
            return finger.getBiometricId();
        }
    }

    /**
     * 指纹取消时  模拟返回 ErrorCode
     */
    private void notifyCancelAuthenticationCallbackForMeizupro7plus() {
        // Routes through the callback's hasError guard, so this synthetic cancel counts as the one
        // reported error.
        if (mSelfCancelled != null) {
            mSelfCancelled.onAuthenticationError(ERROR_CODE_CANCEL_AUTHENTICATION, ERROR_MESSAGE_CANCEL_AUTHENTICATION);
        }
    }

}
