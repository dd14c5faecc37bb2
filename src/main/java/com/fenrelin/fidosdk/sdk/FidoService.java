/*
 * Single entry point for the SDK: a singleton that stores the caller's Activity and a host URL,
 * builds endpoint URLs, and delegates work to FidoServiceNew or FidoServiceOld. That work covers
 * fingerprint checks, registration, verification, device-id queries and deregistration. Callers
 * first get the instance with an Activity context, may set the base URL, then call an operation
 * whose outcome arrives through one of the nested callback interfaces. The Activity and host URL
 * are shared state, so every holder of the instance sees the latest values. Public instance
 * methods are synchronized on the single instance, so two callers never run their bodies at once.
 */
package com.fenrelin.fidosdk.sdk;

import android.app.Activity;
import android.content.Context;

import cn.com.dalrevex.fido.bean.db.AuthenticationEntity;

import com.fenrelin.fidosdk.callback.AuthenticateCallback;
import com.fenrelin.fidosdk.service.FidoServiceNew;
import com.fenrelin.fidosdk.service.FidoServiceOld;

import java.util.List;

public class FidoService {

    /**
     * Receives the record list read by AuthenticationService, which may be null.
     */
    public interface IAuthenticationsCallback {
        void onAuthenticationsCallback(List<AuthenticationEntity> authentications);
    }

    public interface IStatusCodeCallback {
        void statusCode(short code);
    }

    public interface IRegistCallback {
        void onPreOperation();

        void onEndOperation();

        void onRegistResponse(String response);

        void onRegistFailure(Exception ex);
    }

    public interface ITransportCallback {
        void onPreOperation();

        void onEndOperation();

        void onTransportResponse(String response);

        void onTransportFailure(Exception ex);
    }

    public interface ICheckFingerCallback {
        void onPreOperation();

        void onEndOperation();

        void statusCode(short code);

        void onCheckFingerFailure(Exception ex);
    }

    public interface IQueryDeviceIdCallback {
        void onPreOperation();

        void onEndOperation();

        void onQueryDeviceIdResponse(String response);

        void onQueryDeviceIdFailure(Exception ex);
    }

    public interface IUnRegistCallback {
        void onUnRegistResponse(String response);

        void onUnRegistFailure(Exception ex);
    }

    /**
     * Set by getInstance and read by most operations; a later getInstance call with another
     * Activity replaces it for every caller.
     */
    private Activity mActivity;

    /**
     * Every request URL is this value with an endpoint path appended, so setBaseUrl affects all
     * later requests.
     */
    private static String HOST_URL = "https://auth.example";

    private static final FidoService INSTANCE = new FidoService();

    private FidoService() {
    }

    private static String getHostUrl() {
        return HOST_URL;
    }

    /**
     * Non-Activity contexts, including an application context, yield null rather than the
     * instance.
     */
    public static synchronized FidoService getInstance(Context context) {
        if (context == null) return null;
        if (!(context instanceof Activity)) return null;
        Activity activity = (Activity) context;
        if (activity == null) return null;
        INSTANCE.mActivity = activity;
        return INSTANCE;
    }

    /**
     * Plain concatenation: with host H the path /verify becomes H/verify, and a host ending in a
     * slash gives a doubled slash.
     */
    public static String getRequestUrl(String url) {
        String hostUrl = FidoService.getHostUrl();
        if (hostUrl == null) return null;
        return hostUrl + url;
    }

    private static synchronized void setHostUrl(String hostUrl) {
        HOST_URL = hostUrl;
    }

    public synchronized void checkFinger(ICheckFingerCallback callback) {
        FidoServiceNew.isFingerprintPaySupport(mActivity, callback);
    }

    public synchronized void isFingerPayOpen(String params, IStatusCodeCallback statusCodeCallback) {
        String url = FidoService.getRequestUrl("/verify");
        FidoServiceNew.isFingerprintPayOpen(mActivity, url, params, statusCodeCallback);
    }

    public synchronized void isFingerprintValid(Activity activity, IStatusCodeCallback statusCodeCallback) {
        FidoServiceNew.isFingerprintValid(activity, statusCodeCallback);
    }

    public synchronized void queryDeviceId(IQueryDeviceIdCallback callback) {
        String queryDeviceUrl = FidoService.getRequestUrl("/dcValue");
        FidoServiceOld.getDeviceId(mActivity, queryDeviceUrl, callback);
    }

    /**
     * Returns without calling any callback when params, a callback, the URL or the Activity is
     * missing, so the caller hears nothing in those cases.
     */
    public synchronized void regist(String params, IRegistCallback registCallback, IStatusCodeCallback statusCodeCallback) {
        if (params == null || params.length() == 0) return;
        if (registCallback == null || statusCodeCallback == null) return;
        String registUrl = FidoService.getRequestUrl("/register");
        if (registUrl == null || registUrl.length() == 0) return;

        if (mActivity == null) return;
        FidoServiceNew.register(mActivity, registUrl, params, registCallback, statusCodeCallback);
    }

    /**
     * Same checks as regist except for the Activity, but targets the force-register endpoint.
     */
    public synchronized void registerForce(String params, IRegistCallback registCallback, IStatusCodeCallback statusCodeCallback) {
        if (params == null || params.length() == 0) return;
        if (registCallback == null || statusCodeCallback == null) return;
        String registUrl = FidoService.getRequestUrl("/forceRegister");
        if (registUrl == null || registUrl.length() == 0)
            return;

        FidoServiceNew.register(mActivity, registUrl, params, registCallback, statusCodeCallback);
    }

    /**
     * Null or empty URLs are ignored, keeping the previous host.
     */
    public synchronized void setBaseUrl(String url) {
        if (url == null || url.length() == 0) return;
        FidoService.setHostUrl(url);
    }

    /**
     * Both callbacks are wrapped in AuthenticateCallback adapters so FidoServiceNew can report
     * either a verification or a registration through one interface. Any missing argument makes
     * the call silently do nothing.
     */
    public synchronized void transport(String params, ITransportCallback transportCallback, IRegistCallback registCallback, IStatusCodeCallback statusCodeCallback) {
        if (params == null || params.length() == 0) return;
        if (transportCallback == null || registCallback == null || statusCodeCallback == null) return;
        String loginUrl = FidoService.getRequestUrl("/verify");
        if (loginUrl == null || loginUrl.length() == 0) return;
        AuthenticateCallback authenticateCallback = new AuthenticateCallback(transportCallback);
        AuthenticateCallback registAuthenticateCallback = new AuthenticateCallback(registCallback);
        if (mActivity == null) return;
        FidoServiceNew.transportOrRegister(mActivity, loginUrl, params, authenticateCallback, registAuthenticateCallback, statusCodeCallback);
    }

    /**
     * Older path through FidoServiceOld, with no argument checks here.
     */
    public synchronized void transport(String params, final ITransportCallback transportCallback, IStatusCodeCallback statusCodeCallback) {
        String loginUrl = FidoService.getRequestUrl("/verify");
        FidoServiceOld.transport(mActivity, loginUrl, params, transportCallback, statusCodeCallback);
    }

    /**
     * Uses FidoServiceOld with the deregistration endpoint and no argument checks here.
     */
    public synchronized void unRegist(String params, IUnRegistCallback unRegistCallback) {
        String unregUrl = getRequestUrl("/deregReq");
        FidoServiceOld.unregister(mActivity, unregUrl, params, unRegistCallback);
    }

}
