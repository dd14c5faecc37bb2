/*
 * Runs the fingerprint check itself through FingerprintManagerCompat and reports each outcome as a
 * message code to the client handler. startFingerprintVerification first checks for sensor
 * hardware and enrolled fingerprints; if either is missing it reports code 0 or 1 and finishes the
 * host activity. Otherwise it reports code 2, creates a fresh cancellation signal and starts
 * authentication. Success and error end the flow by finishing the activity, while a failed match
 * or a help message is reported and the activity stays open. The signal is kept in a static field
 * so that cancelFingerprintVerification, called when the host activity is destroyed, can stop the
 * running authentication.
 */
package com.fenrelin.fidosdk.verification;

import android.app.Activity;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

/**
 * <b>功能描述：</b>  指纹的验证工具类<br>
 * <b>使用注意：</b>  公共业务调用层<br>
 */
public class FingerprintVerificationHelper {

    /**
     * 取消信号
     */
    private static CancellationSignal mCancellationSignal;

    private FingerprintVerificationHelper() {
    }

    /**
     * 指纹接口回调类
     */
    public interface FingerprintListener {
        /** 指纹失败——不支持的指纹API */
        static final int MSG_ONNONSUPPORT = 0; // 指定的硬件不支持
        /**
         * Each code here equals a literal that startFingerprintVerification passes, for example 1
         * when no fingerprint is enrolled and 2 just before authenticate. It is also the msg.what
         * value that FingerprintVerificationService switches on.
         */
        static final int MSG_ONENROLLFAILED = 1; // 没有注册登记指纹
        static final int MSG_ONAUTHENTICATIONSTART = 2; // 开始识别
        static final int MSG_ONAUTHENTICATIONSUCCEEDED = 3; // 识别成功
        /** 本次指纹未成功匹配。重试 */
        static final int MSG_ONAUTHENTICATIONFAILED = 4;
        /** 指纹识别过程中发生错误、无法继续，系统需要停止 */
        static final int MSG_ONAUTHENTICATIONERROR = 5;
        /** 指纹识别操作失败，但设置了错误信息，可以继续 */
        static final int MSG_ONAUTHENTICATIONHELP = 6;

        void onNonsupport();

        void onEnrollFailed();

        void onAuthenticationStart();

        void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result);

        void onAuthenticationFailed();

        void onAuthenticationError(int errMsgId, CharSequence errString);

        void onAuthenticationHelp(int helpMsgId, CharSequence helpString);
    }

    /**
     * 指纹接口回调类<br>
     * 本类是用于把FingerprintListener中的不需要回调的方法不实现<br>
     */
    public abstract static class FingerprintListenerAdapter implements FingerprintListener {
        /**
         * Every method of the adapter is empty, so a subclass overrides only the callbacks it
         * needs and the rest do nothing.
         */
        public void onNonsupport() {
        }

        public void onEnrollFailed() {
        }

        public void onAuthenticationStart() {
        }

        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        }

        public void onAuthenticationFailed() {
        }

        public void onAuthenticationError(int errMsgId, CharSequence errString) {
        }

        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        }
    }


    /**
     * 取消指纹识别验证流程
     */
    public static void cancelFingerprintVerification() {
        // The signal is dropped only when this call cancels it; a signal that was already canceled
        // stays referenced until the next start replaces it.
        if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    /**
     * 终止指纹识别验证的流程
     *
     * @param activity
     */
    private static void finishFingerVerificationActivity(Activity activity) {
        // Skips an activity that is null or already finishing, so a result that arrives after the
        // user pressed cancel does not finish it twice.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 开始进行指纹的验证流程
     *
     * @param fingerVerificationActivity 指定的activity作为指纹的UI界面
     */
    public static void startFingerprintVerification(final Activity fingerVerificationActivity) {
        // 获取指纹识别的硬件
        FingerprintManagerCompat mFingerprintManagerCompat = FingerprintManagerCompat.from(fingerVerificationActivity);
        // 判断物理硬件的指纹可用
        if (mFingerprintManagerCompat != null && mFingerprintManagerCompat.isHardwareDetected()) {
            // 判定本机中是否有注册的指纹
            if (!mFingerprintManagerCompat.hasEnrolledFingerprints()) {
                // Code 1 with no args: the sensor exists but nothing is enrolled, so the flow ends
                // here without calling authenticate.
                FingerprintVerificationClientHandlerHelper.notifyClientFingerprintVerificationResult(1, -1, -1, null);
                finishFingerVerificationActivity(fingerVerificationActivity);
                return;
            } else {
                // 接口回调，用以表示开始指纹识别
                FingerprintVerificationClientHandlerHelper.notifyClientFingerprintVerificationResult(2, -1, -1, null);
                // 取消信号
                mCancellationSignal = new CancellationSignal();

                // Passes no crypto object, flags 0 and a null handler. The callback below reports
                // each outcome, and the signal lets the host activity's onDestroy stop the
                // request.
                mFingerprintManagerCompat.authenticate(null, 0, mCancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationError(int errMsgId, CharSequence errString) {
                        super.onAuthenticationError(errMsgId, errString);
                        new StringBuilder().append("onAuthenticationError errMsgId = ").append(errMsgId).append(" errString = ").append(errString);
                        // errMsgId goes into arg1 and the error text into obj;
                        // FingerprintVerificationService reads both to pick a status code.
                        FingerprintVerificationClientHandlerHelper.notifyClientFingerprintVerificationResult(5, errMsgId, -1, errString);
                        finishFingerVerificationActivity(fingerVerificationActivity);
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                        super.onAuthenticationHelp(helpMsgId, helpString);
                        new StringBuilder().append("helpMsgId = ").append(helpMsgId).append(" onAuthenticationHelp = ").append(helpString);
                        // Help only reports; the activity is not finished, so the flow stays open.
                        FingerprintVerificationClientHandlerHelper.notifyClientFingerprintVerificationResult(6, helpMsgId, -1, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                        super.onAuthenticationSucceeded(result);
                        new StringBuilder().append("onAuthenticationSucceeded result = ").append(result);
                        // The AuthenticationResult travels as obj; the service reports success
                        // only when obj is non-null.
                        FingerprintVerificationClientHandlerHelper.notifyClientFingerprintVerificationResult(3, -1, -1, result);
                        finishFingerVerificationActivity(fingerVerificationActivity);
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        super.onAuthenticationFailed();
                        // A non-matching finger is reported with code 4 but does not end the flow
                        // or finish the activity.
                        FingerprintVerificationClientHandlerHelper.notifyClientFingerprintVerificationResult(4, -1, -1, null);
                    }
                }, null);
            }
        } else {
            // Reached when the manager is null or reports no sensor hardware.
            FingerprintVerificationClientHandlerHelper.notifyClientFingerprintVerificationResult(0, -1, -1, null);
            finishFingerVerificationActivity(fingerVerificationActivity);
        }
    }
}
