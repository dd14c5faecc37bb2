/*
 * Public entry point for a fingerprint check: isFingerprintValid registers a Handler on the
 * calling thread's looper, then starts FingerprintVerificationActivity from the given activity.
 * FingerprintVerificationHelper sends messages back through
 * FingerprintVerificationClientHandlerHelper, and they arrive on that handler. The handler turns
 * each message code into a short status code for the caller's IStatusCodeCallback. The caller must
 * be on a thread with a Looper, or no handler is registered and no status ever arrives.
 */
package com.fenrelin.fidosdk.verification;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenrelin.fidosdk.sdk.FidoService;

/**
 * <b>功能描述：</b>  提供API使用的指纹验证组件，需要用户在AndroidManifest.xml中添加activity<br>
 * &lt;activity android:name="com.fenrelin.fidosdk.verification.FingerprintVerificationActivity"/&gt;
 */

public class FingerprintVerificationService {

    public static final String KEY_CLIENT_HANDLER = "clientHandler";

    // Strong reference that keeps the registered handler alive until the result arrives.
    private static Handler sClientHandler;

    private static void setClientStatusCallback(final FidoService.IStatusCodeCallback iStatusCodeCallback) {
        // myLooper belongs to the calling thread, so statusCode callbacks run on the thread that
        // called isFingerprintValid.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            return;
        }
        if (looper != null) {
            Handler clientHandler = new Handler(looper) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg != null) {
                        handleVerificationResultMessage(msg, iStatusCodeCallback);
                    }
                }
            };
            // Each call replaces the previous handler, so only the latest caller's callback
            // receives results.
            sClientHandler = clientHandler;
            FingerprintVerificationClientHandlerHelper.setClientHandler(clientHandler);
        }
    }

    private static void handleVerificationResultMessage(Message msg, FidoService.IStatusCodeCallback iStatusCodeCallback) {
        if (msg == null) {
            return;
        }
        if (msg != null) {
            switch (msg.what) {
                // 指纹失败——不支持的指纹API
                case FingerprintVerificationHelper.FingerprintListener.MSG_ONNONSUPPORT:
                    iStatusCodeCallback.statusCode((short) 2);
                    break;
                // 指纹失败——没有注册登记指纹
                case FingerprintVerificationHelper.FingerprintListener.MSG_ONENROLLFAILED:
                    iStatusCodeCallback.statusCode((short) 1);
                    break;
                // 开始进行指纹识别
                case FingerprintVerificationHelper.FingerprintListener.MSG_ONAUTHENTICATIONSTART:
                    // The start notice produces no status.
                    break;
                // 指纹成功——指纹识别成功
                case FingerprintVerificationHelper.FingerprintListener.MSG_ONAUTHENTICATIONSUCCEEDED:
                    if (msg.obj != null) {
                        iStatusCodeCallback.statusCode((short) 0);
                    }
                    break;
                // 指纹失败——指纹未成功匹配，请重试
                case FingerprintVerificationHelper.FingerprintListener.MSG_ONAUTHENTICATIONFAILED:
                    iStatusCodeCallback.statusCode((short) 5);
                    break;
                // 指纹失败——指纹识别过程中发生错误，无法继续，系统需要停止
                case FingerprintVerificationHelper.FingerprintListener.MSG_ONAUTHENTICATIONERROR:
                    if (msg.obj != null) {
                        int errorStatusId = msg.arg1;
                        // Error ids map as follows: 5 gives status 7, any id of 7 or more gives
                        // 10, and the rest give 4. For example, errMsgId 9 yields 10 and errMsgId
                        // 3 yields 4. No status is sent when obj, the error text, is null.
                        if (errorStatusId == 5) {
                            iStatusCodeCallback.statusCode((short) 7);
                        } else if (errorStatusId >= 7) {
                            iStatusCodeCallback.statusCode((short) 10);
                        } else {
                            iStatusCodeCallback.statusCode((short) 4);
                        }
                    }
                    break;
                // 指纹失败——指纹识别操作失败，但设置了错误信息，可以继续
                case FingerprintVerificationHelper.FingerprintListener.MSG_ONAUTHENTICATIONHELP:
                    if (msg.obj != null) {
                        // Help shares status 5 with a failed match, and it is sent only when help
                        // text is present.
                        iStatusCodeCallback.statusCode((short) 5);
                    }
                    break;
            }
        }
    }


    /**
     * @param activity 用于启动指纹识别的默认Activity
     */
    public static void isFingerprintValid(Activity activity, FidoService.IStatusCodeCallback iStatusCodeCallback) {
        // Registration comes before startActivity, so the handler is in place before the helper
        // can send its first message.
        setClientStatusCallback(iStatusCodeCallback);
        Intent intent = new Intent(activity, FingerprintVerificationActivity.class);
        activity.startActivity(intent);
    }
}
