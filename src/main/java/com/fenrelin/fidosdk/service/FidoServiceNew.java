/*
 * Runs fingerprint payment flows against a server and FidoSDK: checking device and server support,
 * asking whether the feature is switched on for a user, registering, and authenticating with
 * fallback to registration. Each flow posts a form with HttpUtils and parses the JSON reply with
 * GsonUtil. When the reply carries a Base64 protocol message, it is decoded into a UAFMessage and
 * passed to FidoSDK together with Handlers that receive the success and failure Messages. SDK
 * error shorts, read from the "ERROR" bundle key, are turned into status codes for
 * IStatusCodeCallback. Handlers built with the no-argument constructor bind to the calling
 * thread's Looper, so the entry points that use them must run on a thread that has one. All
 * per-call state lives in the arguments captured by the anonymous callbacks; the class itself
 * holds only constants.
 */
package com.fenrelin.fidosdk.service;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import cn.com.dalrevex.fido.FidoSDK;
import cn.com.dalrevex.fido.bean.db.AuthenticationEntity;
import cn.com.dalrevex.fido.bean.uafclient.UAFMessage;

import com.fenrelin.fidosdk.bean.request.AuthReq;
import com.fenrelin.fidosdk.bean.request.RegistReq;
import com.fenrelin.fidosdk.bean.response.AuthResp;
import com.fenrelin.fidosdk.bean.response.RegistResp;
import com.fenrelin.fidosdk.callback.AuthenticateCallback;
import com.fenrelin.fidosdk.http.HttpUtils;
import com.fenrelin.fidosdk.sdk.AuthenticationService;
import com.fenrelin.fidosdk.sdk.FidoService;
import com.fenrelin.fidosdk.utils.Base64Util;
import com.fenrelin.fidosdk.utils.DeviceUtil;
import com.fenrelin.fidosdk.utils.GsonUtil;
import com.fenrelin.fidosdk.utils.LooperUtil;
import com.fenrelin.fidosdk.utils.NetworkUtil;
import com.fenrelin.fidosdk.utils.PackageUtil;
import com.fenrelin.fidosdk.utils.RootUtil;
import com.fenrelin.fidosdk.utils.ThreadUtil;
import com.fenrelin.fidosdk.verification.FingerprintVerificationService;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FidoServiceNew {
    private static final String TAG = "FidoService";
    /**
     * Form field name for the caller's package, sent with the open-state and authentication
     * requests; registerImpl writes the same key as a literal instead.
     */
    private static final String PARAM_KEY_APP_PACKAGE_NAME = "appPackageName";

    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private FidoServiceNew(){
    }

    /**
     * Runs the authentication step after the server returned a "fidoauth" challenge: it decodes
     * the challenge, hands it to FidoSDK and routes the result. Success ends in
     * notifyAuthenticateResult with the -100 sentinel, so only onAuthenticateSuccess fires.
     * Failure maps the SDK error through getStatusCode, except that status 6 (SDK error 18) starts
     * a forced registration through registerCallback instead of being reported.
     */
    private static void authenticateTransportMessage(
            AuthResp resp,
            final Activity activity,
            final String userName,
            final AuthenticateCallback callback,
            final FidoService.IStatusCodeCallback scCallback,
            final AuthenticateCallback registerCallback) {
        UAFMessage uafMessage = getTransportAuthMessage(resp);
        LooperUtil.printCurrentLooper("authenticateTransportMessage");
        // new Handler() with no argument binds to the current thread's Looper and throws when
        // there is none, so without a Looper the operation is dropped and no callback fires.
        if (Looper.myLooper() == null) {
            return;
        }
        Handler successCallback = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                String authenticateSuccessResponse = parseAuthenticateSuccessResponse(msg);
                if (authenticateSuccessResponse != null) {
                    // An empty body is dropped, and a null one falls past the outer check, so in
                    // both cases the client hears nothing.
                    if (authenticateSuccessResponse.length() == 0) {
                        return;
                    }
                    // -100 is the "no status code" sentinel recognised by
                    // notifyAuthenticateResult, so scCallback is not called on success.
                    notifyAuthenticateResult(null, (short) -100, authenticateSuccessResponse, callback, scCallback);
                }
            }
        };
        Handler failureCallback = new Handler() {
            @Override
            public final void handleMessage(Message msg) {
                if (msg == null) {
                    return;
                }
                short errorCode = parseAuthenticateFailureResponse(msg);
                // Error 153 ends the flow with no onPostAuthenticate and no status.
                if (errorCode == 153) {
                    return;
                }
                short statusCode = getStatusCode(errorCode);
                // Example: SDK error 18 maps to status 6, which is not reported but becomes a
                // forced registration; error 19 maps to 4 and is reported. SDK error 0 maps to
                // status 0 and is reported as well.
                if (statusCode != 6) {
                    notifyAuthenticateResult(null, statusCode, null, callback, scCallback);
                }
                if (statusCode == 6) {
                    doRegisterForceFromTransport(activity, userName, registerCallback, scCallback);
                }
            }
        };
        // processUAFOperation answers by posting to one of the two Handlers, so the callbacks
        // above run on this thread's Looper.
        FidoSDK.getInstance(activity).processUAFOperation(uafMessage, successCallback, failureCallback);
    }

    /**
     * Form for the authentication request in transportOrRegister; unlike getOpenState it sets
     * transaction and stepup to "true".
     */
    @NonNull
    private static Map<String, String> buildParams(String appPackageName, String userName) {
        Map<String, String> params = new HashMap<>();
        params.put(PARAM_KEY_APP_PACKAGE_NAME, appPackageName);
        params.put("userName", userName);
        params.put("transaction", "true");
        params.put("stepup", "true");
        return params;
    }

    /**
     * Forced-registration fallback used when authentication fails with status 6. The
     * AuthenticateCallback must wrap an IRegistCallback, because the cast throws
     * ClassCastException otherwise. A null wrapped callback, or a null or empty URL for
     * "/forceRegister", ends the flow with no callback.
     */
    private static void doRegisterForceFromTransport(final Activity activity, final String userName, final AuthenticateCallback callback, final FidoService.IStatusCodeCallback scCallback) {
        FidoService.IRegistCallback registCallback = (FidoService.IRegistCallback) callback.getCallback();
        if (registCallback == null) {
            return;
        }
        String requestUrl = FidoService.getRequestUrl("/forceRegister");
        if (requestUrl != null) {
            if (requestUrl.length() == 0) {
                return;
            }
            registerFromTransport(activity, requestUrl, userName, registCallback, scCallback);
        }
    }

    /**
     * Same as doRegisterForceFromTransport but posts to "/register"; it is reached when the user
     * has no local authentication or the server answered with error "1500".
     */
    private static void doRegisterFromTransport(final Activity activity, final String userName, final AuthenticateCallback callback, final FidoService.IStatusCodeCallback scCallback) {
        FidoService.IRegistCallback registCallback = (FidoService.IRegistCallback) callback.getCallback();
        if (registCallback == null) {
            return;
        }
        String requestUrl = FidoService.getRequestUrl("/register");
        if (requestUrl != null) {
            if (requestUrl.length() == 0) {
                return;
            }
            registerFromTransport(activity, requestUrl, userName, registCallback, scCallback);
        }
    }

    /**
     * Resolves the application context before handing off, so the async lookup never holds the
     * caller's Activity. A null context or application context returns without invoking callback.
     */
    public static void getAllAuthenticationsImpl(Context context, FidoService.IAuthenticationsCallback callback) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (applicationContext == null) {
            return;
        }
        AuthenticationService.getAllAuthenticationsAsync(applicationContext, callback);
    }

    /**
     * Runs on the worker thread started by isFingerprintPayOpen, and every outcome ends as a
     * Message to checkPolicyHandler. A transport failure sends what -1039 with status -1, and a
     * server "error" reply sends -1039 with 0. Any other reply goes to FidoSDK.checkPolicy, which
     * answers the same handler directly. A null or empty userName returns without any message, so
     * the client callback never fires.
     */
    private static void getOpenState(final Activity activity, final String serverUrl, final String userName, final Handler checkPolicyHandler) {
        new StringBuilder("----getOpenState thread id = ").append(Thread.currentThread().getId());
        if (userName == null) {
            return;
        }
        if (userName.length() == 0) {
            return;
        }
        if (checkPolicyHandler == null) {
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put(FidoServiceNew.PARAM_KEY_APP_PACKAGE_NAME, PackageUtil.getPackageName(activity));
        params.put("userName", userName);
        // transaction and stepup are "false" here, in contrast to the authentication request built
        // by buildParams.
        params.put("transaction", "false");
        params.put("stepup", "false");
        HttpUtils.postFrom(
                serverUrl,
                params,
                new StringCallback(){
                    @Override
                    public final void onError(Call call, Exception e, int id){
                        handleResult(-1);
                    }
                    @Override
                    public final void onResponse(String responseBody, int id) {
                        AuthResp authResp = GsonUtil.parseJson(responseBody, AuthResp.class);
                        String response = authResp.response;
                        if (response.equals("error")) {
                            new StringBuilder("!!!!! error failure isFingerPayOpen error:").append(authResp.error);
                            handleResult(0);
                            return;
                        }
                        String decodeBase64String = Base64Util.decodeBase64String(authResp.fidoauth);
                        UAFMessage uafMessage = new UAFMessage();
                        uafMessage.uafProtocolMessage = decodeBase64String;
                        // checkPolicy posts its answer to checkPolicyHandler itself; replyClient
                        // then reads the "ERROR" bundle value, because that message's what is not
                        // -1039.
                        FidoSDK.getInstance(activity).checkPolicy(uafMessage, checkPolicyHandler);
                    }

                    private void handleResult(int statusCode) {
                        if (checkPolicyHandler == null) {
                            return;
                        }
                        // -1039 marks a status computed in this class; replyClient reads it from
                        // obj instead of the bundle.
                        Message message = checkPolicyHandler.obtainMessage(-1039);
                        if (message == null) {
                            return;
                        }
                        // The int is narrowed to short and autoboxed to Short, which matches the
                        // (short) unboxing cast in replyClient.
                        message.obj = (short) statusCode;
                        message.sendToTarget();
                    }
                }
        );
    }

    /**
     * Maps an SDK error short to a client status code. The groups are: 0→0; 35, 36, 48, 49, 50→1;
     * 17, 34→2; 32, 33 keep the initial 3; 19→4; 20, 21, 23, 255→5; 18→6; 3→7; 22→8; 16→10. Any
     * other code gives -1, except 5, which becomes 500. The failure handler in registerImpl
     * repeats this table but leaves 5 and unmatched codes at -1.
     */
    private static short getStatusCode(short errorCode) {
        int statusCode = 3;
        if (errorCode == 0) {
            statusCode = 0;
        }
        else if (errorCode != 35 && errorCode != 36 && errorCode != 48
                && errorCode != 49 && errorCode != 50) {
            if (errorCode != 17 && errorCode != 34) {
                if (errorCode != 32 && errorCode != 33) {
                    if (errorCode == 19) {
                        statusCode = 4;
                    } else if (errorCode != 20 && errorCode != 21
                            && errorCode != 23 && errorCode != 255) {
                        if (errorCode == 18) {
                            statusCode = 6;
                        } else if (errorCode == 3) {
                            statusCode = 7;
                        } else if (errorCode == 22) {
                            statusCode = 8;
                        } else if (errorCode == 16) {
                            statusCode = 10;
                        } else {
                            statusCode = -1;
                        }
                    } else {
                        statusCode = 5;
                    }
                }
            } else {
                statusCode = 2;
            }
        }
        else {
            statusCode = 1;
        }
        // Only unmatched codes reach -1, so 5 is the single code lifted from -1 to 500.
        if ((statusCode == -1) && (errorCode == 5)) {
            statusCode = 500;
        }
        return (short) statusCode;
    }

    @NonNull
    private static UAFMessage getTransportAuthMessage(AuthResp resp) {
        String decodeBase64String = Base64Util.decodeBase64String(resp.fidoauth);
        UAFMessage uafMessage = new UAFMessage();
        uafMessage.uafProtocolMessage = decodeBase64String;
        return uafMessage;
    }

    /**
     * FingerprintManager exists only from API 23. The annotation only silences lint, so the level
     * is checked here, and older devices or a missing manager return false.
     */
    @TargetApi(23)
    public static boolean hasFingerprint(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        FingerprintManager fingerprintManager = (FingerprintManager)context.getApplicationContext().getSystemService(Context.FINGERPRINT_SERVICE);
        return (fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints());
    }

    /**
     * Fields for the "/verifyVersion" request: the API level as a decimal string (for example
     * "28") and Build.MODEL.
     */
    private static HashMap<String, String> initParams() {
        HashMap<String, String> params = new HashMap();
        String version = "" + Build.VERSION.SDK_INT;
        String deviceType = Build.MODEL;
        params.put("version", version);
        params.put("deviceType", deviceType);
        return params;
    }

    /**
     * Reports whether fingerprint payment is switched on for the user. The reply Handler is bound
     * to the calling thread's Looper, so the result comes back on that thread, while the request
     * and policy check start from a new plain Thread. Without a Looper the call returns and
     * scCallback never fires. The class lock is held only while the thread is set up and started,
     * not during the background work.
     */
    public synchronized static void isFingerprintPayOpen(final Activity activity, final String serverUrl, final String userNameFinal, final FidoService.IStatusCodeCallback scCallback) {
        Looper mainLooper = Looper.myLooper();
        if (mainLooper == null) {
            return;
        }
        final Handler replyClientHandler = new Handler(mainLooper){
            @Override
            public final void handleMessage(Message message) {
                new StringBuilder("----isFingerPayOpen replyClient thread id = ").append(Thread.currentThread().getId());
                replyClient(message, scCallback);
            }
        };
        Runnable runnable = new Runnable() {
            @Override
            public final void run() {
                getOpenState(activity, serverUrl, userNameFinal, replyClientHandler);
            }
        };
        Thread localThread = new Thread(runnable);
        localThread.start();
    }

    /**
     * Two-stage support check bracketed by onPreOperation and onEndOperation. A nonzero device
     * code is reported at once; only code 0 goes on to the server, whose callbacks call
     * onEndOperation themselves.
     */
    public static void isFingerprintPaySupport(Context context, final FidoService.ICheckFingerCallback callback) {
        if (context == null) {
            return;
        }
        if (callback == null) {
            return;
        }
        callback.onPreOperation();
        short isFingerprintPaySupportInDevice = isFingerprintPaySupportInDevice(context);
        if (isFingerprintPaySupportInDevice != 0) {
            callback.onEndOperation();
            callback.statusCode(isFingerprintPaySupportInDevice);
            return;
        }
        isFingerprintPaySupportInServer(callback);
    }

    /**
     * Returns 0 when usable, or else the code of the first failing check, in this order. 201 means
     * below API 23; -1 means a null context, application context or FingerprintManager; 202 means
     * no sensor; 203 means USE_FINGERPRINT is not granted. 200 means a rooted device; 204 means no
     * KeyguardManager or no secure lock screen; 205 means no enrolled fingerprint. Root is checked
     * only after the permission is granted.
     */
    private static short isFingerprintPaySupportInDevice(Context context) {
        new StringBuilder("SDK = ").append(Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 201;
        }
        if (context == null)
            return -1;
        Context applicationContext = context.getApplicationContext();
        if ( applicationContext == null) {
            return -1;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) applicationContext.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null){
            return -1;
        }
        if (!fingerprintManager.isHardwareDetected()){
            return 202;
        }
        int permission = applicationContext.checkSelfPermission("android.permission.USE_FINGERPRINT");
        // checkSelfPermission returns 0 for granted and -1 for denied, so any result other than 0
        // yields 203.
        if (permission == -1 || permission != 0) {
            return 203;
        } else {
            if( RootUtil.isRooted()) {
                return 200;
            }
            KeyguardManager keyguardManager = (KeyguardManager)applicationContext.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager == null){
                return 204;
            }

            if (keyguardManager.isKeyguardSecure() == false)        {
                //请开启锁屏功能
                return 204;
            }
            if (fingerprintManager.hasEnrolledFingerprints() == false) {
                //请添加指纹
                return 205;
            }
        }
        return 0;
    }

    /**
     * Asks the server at "/verifyVersion" whether this API level and model are accepted: body "1"
     * maps to 0, "2" to 212 and any other body to 213. A transport error reports
     * onCheckFingerFailure with no status code.
     */
    private static void isFingerprintPaySupportInServer(final FidoService.ICheckFingerCallback callback) {
        HashMap params = initParams();
        StringCallback responseCallback = new StringCallback() {
            private void handleResponse(String response) {
                FidoService.ICheckFingerCallback target;
                int code;
                if (response.equals("1")) {
                    target = callback;
                    code = 0;
                } else if (response.equals("2")) {
                    target = callback;
                    code = 212;
                } else {
                    target = callback;
                    code = 213;
                }
                target.statusCode((short) code);
            }

            @Override
            public final void onError(Call call, Exception e, int id) {
                callback.onEndOperation();
                callback.onCheckFingerFailure(e);
            }

            @Override
            public final void onResponse(String response, int id) {
                // onEndOperation is delivered before the status code here, the same order as the
                // device-failure path in isFingerprintPaySupport.
                callback.onEndOperation();
                handleResponse(response);
            }
        };
        HttpUtils.postFrom(FidoService.getRequestUrl("/verifyVersion"), params, responseCallback);
    }

    /**
     * Forwards unchanged to FingerprintVerificationService.isFingerprintValid.
     */
    @Deprecated
    public static void isFingerprintValid(final Activity activity, final FidoService.IStatusCodeCallback callback){
        FingerprintVerificationService.isFingerprintValid(activity, callback);
    }

    /**
     * Single exit for authentication results. onPostAuthenticate always comes first, then
     * onAuthenticateFailure if there is an exception, then a status code unless errorCode is the
     * -100 sentinel, then onAuthenticateSuccess only for a non-empty body. Example: a transport
     * error passes (e, -100, null), which gives onPostAuthenticate and onAuthenticateFailure only.
     */
    private static void notifyAuthenticateResult(
            Exception exception,
            short errorCode,
            String responseBody,
            AuthenticateCallback callback,
            FidoService.IStatusCodeCallback scCallback) {
        callback.onPostAuthenticate();
        if (exception != null) {
            callback.onAuthenticateFailure(exception);
        }
        if (errorCode != -100) {
            scCallback.statusCode(errorCode);
        }
        if (responseBody != null && responseBody.length() > 0) {
            callback.onAuthenticateSuccess(responseBody);
        }
    }

    /**
     * Reads the SDK error short stored under "ERROR"; Bundle.getShort returns 0 when the key is
     * absent, which getStatusCode then maps to status 0.
     */
    private static short parseAuthenticateFailureResponse(Message message) {
        short errorCode;
        if (message.getData() == null) {
            errorCode = -107;
        }
        else {
            errorCode = message.getData().getShort("ERROR");
        }
        return errorCode;
    }

    /**
     * Wraps the protocol message that FidoSDK returned in an AuthReq and serialises it with
     * GsonUtil. Returns null when obj or its protocol message is null; an obj that is not a
     * UAFMessage throws ClassCastException at the cast.
     */
    private static String parseAuthenticateSuccessResponse(Message message) {
        String responseBody;
        if (message.obj == null ) {
            return null;
        }
        UAFMessage uafMessageResp = (UAFMessage) message.obj;
        if (uafMessageResp == null) {
            return null;
        }
        if (uafMessageResp.uafProtocolMessage == null) {
            return null;
        }
        String respFidoAuth = uafMessageResp.uafProtocolMessage;
        AuthReq authReq = new AuthReq();
        authReq.resp = respFidoAuth;
        responseBody = GsonUtil.toJson(authReq, 1);
        return responseBody;
    }

    /**
     * Registration against a URL the caller gives; unlike registerFromTransport, it sends no 10000
     * status after success.
     */
    public static void register(
            Activity activity,
            String registerServerUrl,
            String userName,
            FidoService.IRegistCallback registCallback,
            FidoService.IStatusCodeCallback scCallback) {
        registerImpl(
                activity,
                registerServerUrl,
                userName,
                registCallback,
                scCallback,
                false);
    }

    /**
     * Registration reached from the authentication flow; fromTransport makes success also report
     * status 10000 after onRegistResponse.
     */
    public static void registerFromTransport(Activity activity, String requestUrl, String userName, FidoService.IRegistCallback registCallback, FidoService.IStatusCodeCallback scCallback) {
        registerImpl(
                activity,
                requestUrl,
                userName,
                registCallback,
                scCallback,
                true);
    }

    /**
     * Posts a regReq form, decodes the server's "fidoreg" reply into a UAFMessage and runs it
     * through FidoSDK; the client then receives the JSON RegistReq via onRegistResponse.
     * onPreOperation fires before the Looper check, so with no Looper the call returns after it
     * with no matching onEndOperation.
     */
    private static void registerImpl(
            final Activity activity,
            String registerServerUrl,
            String userName,
            final FidoService.IRegistCallback registerCallback,
            final FidoService.IStatusCodeCallback scCallback, final boolean fromTransport) {
        String packageName = PackageUtil.getPackageName(activity);
        Map<String, String> params = new HashMap();
        params.put("appPackageName", packageName);
        params.put("userName", userName);
        params.put("type", "regReq");
        registerCallback.onPreOperation();
        if (Looper.myLooper() == null) {
            return;
        }
        Handler successCallback = new Handler(){
            @Override
            public final void handleMessage(Message message) {
                // obj must hold the SDK's UAFMessage; another type throws ClassCastException. This
                // success path does not call onEndOperation.
                UAFMessage resp = (UAFMessage) message.obj;
                String uafProtocolMessage = resp.uafProtocolMessage;
                RegistReq registReq = new RegistReq();
                registReq.resp = uafProtocolMessage;
                // The JSON sent back combines the response from FidoSDK with DeviceUtil's device
                // information.
                registReq.deviceInfo = DeviceUtil.getDeviceInfoRobust(activity);
                String registerReqForUnionBody = GsonUtil.toJson(registReq, 1);
                registerCallback.onRegistResponse(registerReqForUnionBody);
                if (fromTransport) {
                    scCallback.statusCode((short) 10000);
                }
            }
        };
        Handler failureCallback = new Handler() {
            @Override
            public final void handleMessage(Message message) {
                // Starts at -1, so codes outside the table, including 5, stay -1 here rather than
                // becoming 500 as in getStatusCode.
                short statusCode = -1;
                short errorCode = message.getData().getShort("ERROR");
                FidoService.IRegistCallback iRegistCallback = registerCallback;
                if (iRegistCallback != null) {
                    iRegistCallback.onEndOperation();
                }
                // onEndOperation has already fired, so 153 ends the operation without a status.
                if (errorCode == 153) {
                    return;
                }
                if (errorCode == 0) {
                    statusCode = 0;
                }
                else
                if (errorCode != 35 && errorCode != 36 && errorCode != 48
                        && errorCode != 49 && errorCode != 50) {
                    if (errorCode != 17 && errorCode != 34) {
                        if (errorCode != 32 && errorCode != 33) {
                            if (errorCode == 19) {
                                statusCode = 4;
                            } else if (errorCode != 20 && errorCode != 21
                                    && errorCode != 23 && errorCode != 255) {
                                if (errorCode == 18) {
                                    statusCode = 6;
                                } else if (errorCode == 3) {
                                    statusCode = 7;
                                } else if (errorCode == 22) {
                                    statusCode = 8;
                                } else if (errorCode == 16) {
                                    statusCode = 10;
                                }
                            } else {
                                statusCode = 5;
                            }
                        } else {
                            statusCode = 3;
                        }
                    } else {
                        statusCode = 2;
                    }
                }
                else {
                    statusCode = 1;
                }
                // Status 0 (SDK error 0) is not reported on this path, whereas the authentication
                // failure handler passes it on.
                if (statusCode != 0) {
                    scCallback.statusCode(statusCode);
                }
            }
        };
        ThreadUtil.printThreadState("------ registerImpl before post");
        HttpUtils.postFrom(
                registerServerUrl,
                params,
                new StringCallback(){
                    @Override
                    public final void onResponse(String response,int id) {
                        ThreadUtil.printThreadState("------ registerImpl post onResponse");
                        RegistResp registResp = GsonUtil.parseJson(response, RegistResp.class);
                        new StringBuilder("----- registerResp = ").append(registResp);
                        String respName = registResp.response;
                        // A response name other than "fidoreg" or "error" ends with no further
                        // callback after onPreOperation.
                        if (respName.equals("fidoreg")) {
                            String decodeBase64String = Base64Util.decodeBase64String(registResp.fidoreg);
                            UAFMessage uAFMessage = new UAFMessage();
                            uAFMessage.uafProtocolMessage = decodeBase64String;
                            FidoSDK.getInstance(activity).processUAFOperation(uAFMessage, successCallback, failureCallback);
                        } else if (respName.equals("error")) {
                            try {
                                Short.parseShort(registResp.error);
                            } catch (NumberFormatException ignored) {
                            }
                            registerCallback.onEndOperation();
                            // Every server error reply is reported as status 4, whatever its error
                            // text.
                            scCallback.statusCode((short) 4);
                        }
                    }

                    @Override
                    public final void onError(Call call, Exception e, int id){
                        registerCallback.onEndOperation();
                        registerCallback.onRegistFailure(e);
                    }
                });
    }

    /**
     * Turns a policy-check reply into a status. Messages with what -1039 carry the short in obj:
     * -1 for a transport failure, 0 for a server error. Any other message is a checkPolicy reply,
     * in which an "ERROR" of 0 becomes 1 and any other value becomes 0.
     */
    private static void replyClient(Message message, FidoService.IStatusCodeCallback callback) {
        if (message == null){
            return;
        }
        if (callback == null){
            return;
        }
        short statusCode;
        if (message.what == -1039) {
            if (message.obj == null){
                return;
            }
            // Unboxes the Short set by handleResult in getOpenState.
            statusCode = (short) message.obj;
        } else {
            Bundle bundle = message.getData();
            new StringBuilder("ERROR bundle = ").append(bundle);
            short errorCode = bundle.getShort("ERROR");
            if (errorCode == 0) {
                statusCode = 1;
            }
            else{
                statusCode = 0;
            }
        }
        callback.statusCode(statusCode);
    }

    // 先查询该用户是否注册过：已注册则转发认证，未注册则做静默注册
    public static void transportOrRegister(final Activity activity, String serverUrl, final String userName, final AuthenticateCallback callback, final AuthenticateCallback registerCallback, final FidoService.IStatusCodeCallback scCallback) {
        // onPreAuthenticate fires first, but the no-fingerprint exit (status 1) and the no-network
        // exit (status -10) return without onPostAuthenticate.
        callback.onPreAuthenticate();
        boolean hasFingerprint = hasFingerprint(activity.getApplicationContext());
        boolean authExists = false;
        if (!hasFingerprint) {
            scCallback.statusCode((short) 1);
            return;
        }
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(activity);
        if (!isNetworkAvailable) {
            scCallback.statusCode((short) -10);
            return;
        }
        // The user counts as registered only if a locally stored authentication's getUserName
        // equals userName exactly (case-sensitive); a null or empty list counts as not registered.
        List<AuthenticationEntity> authentications =  AuthenticationService.getAllAuthenticationsSync(activity.getApplicationContext());
        if (authentications != null && authentications.size() > 0) {
            new StringBuilder("----- authentications.size() = ").append(authentications.size());
            Iterator it = authentications.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                AuthenticationEntity authenticationEntity = (AuthenticationEntity) it.next();
                if (authenticationEntity.getUserName().equals(userName)) {
                    authExists = true;
                    break;
                }
            }
        }

        if (authExists) {
            String appPackageName = PackageUtil.getPackageName(activity);
            // A null package name ends the flow after onPreAuthenticate with no further callback.
            if(appPackageName == null){
                return;
            }
            Map<String, String> params = buildParams(appPackageName, userName);
            HttpUtils.postFrom(
                    serverUrl,
                    params,
                    new StringCallback(){
                        @Override
                        public final void onResponse(String response, int id) {
                            if (response == null){
                                return;
                            }
                            if (response.length() == 0){
                                return;
                            }
                            AuthResp resp = GsonUtil.parseJson(response, AuthResp.class);
                            boolean hasAuthResult = false;
                            if (resp != null) {
                                String respName = resp.response;
                                // Only a reply whose response field is "fidoauth" goes on to the
                                // SDK. Error "1500" is treated as an unregistered user and falls
                                // back to registration, and anything else is reported as status 4.
                                if (respName != null && respName.length() > 0 && respName.equals("fidoauth")) {
                                    hasAuthResult = true;
                                }
                            }
                            if (hasAuthResult) {
                                authenticateTransportMessage(resp, activity, userName, callback, scCallback, registerCallback);
                            } else if (resp != null && "1500".equals(resp.error)){
                                // onPostAuthenticate closes the authentication phase before
                                // registration starts, so the registration callbacks all follow
                                // it.
                                callback.onPostAuthenticate();
                                doRegisterFromTransport(activity, userName, registerCallback, scCallback);
                            } else {
                                notifyAuthenticateResult(null, (short) 4, null, callback, scCallback);
                            }
                        }
                        @Override
                        public final void onError(Call call, Exception e, int id){
                            // The -100 sentinel suppresses a status code, so a transport failure
                            // reaches the client only through onAuthenticateFailure.
                            notifyAuthenticateResult(e, (short) -100, null, callback, scCallback);
                        }
                    }
            );
            return;
        }
        // 如果没有这个用户，进行转发注册
        callback.onPostAuthenticate();
        doRegisterFromTransport(activity, userName, registerCallback, scCallback);
    }
}
