/*
 * Carries fingerprint results from the verification code to the caller. setClientHandler stores
 * the caller's Handler behind a weak reference. notifyClientFingerprintVerificationResult builds a
 * Message with the given code and optional fields and sends it to that handler's thread. When no
 * handler was set, or it has been collected, results are dropped silently.
 */
package com.fenrelin.fidosdk.verification;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <b>功能描述：</b>  帮助指纹验证和业务之间的通信<br>
 * <b>使用注意：</b>  弱引用<br>
 */
public class FingerprintVerificationClientHandlerHelper {

    /**
     * Weak, so this class alone does not keep the caller's handler alive; a null passed to
     * setClientHandler leaves the earlier handler in place.
     */
    private static WeakReference<Handler> mClientHandlerReference;

    /**
     * 清除Handler的弱引用
     */
    private static void clearHandlerReference() {
        if (mClientHandlerReference != null) {
            mClientHandlerReference.clear();
            mClientHandlerReference = null;
        }
    }

    /**
     * 通知业务指纹识别验证结果
     *
     * @param msgCode 消息类型
     * @param vlArg1  为-1时不设置
     * @param vlArg2  为-1时不设置
     * @param obj     为null时不设置
     */
    public static void notifyClientFingerprintVerificationResult(int msgCode, int vlArg1, int vlArg2, Object obj) {
        if (mClientHandlerReference == null) {
            return;
        }
        if (mClientHandlerReference.get() == null) {
            return;
        }
        Handler clientHandler = mClientHandlerReference.get();
        new StringBuilder().append("clientHandler = ").append(clientHandler);
        if (clientHandler == null) {
            return;
        }
        if (clientHandler != null) {
            Message msgClient = clientHandler.obtainMessage(msgCode);
            if (msgClient != null) {
                // -1 means unset, which leaves arg1 as obtainMessage gave it; for example (5, 3,
                // -1, text) fills arg1 and obj only.
                if (vlArg1 != -1) {
                    msgClient.arg1 = vlArg1;
                }
                if (vlArg2 != -1) {
                    msgClient.arg2 = vlArg2;
                }
                if (obj != null) {
                    msgClient.obj = obj;
                }
                msgClient.sendToTarget();
            }
        }
    }

    public static void setClientHandler(Handler handler) {
        if (handler != null) {
            mClientHandlerReference = new WeakReference<>(handler);
        }
    }


}
