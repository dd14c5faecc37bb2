/*
 * Routes each request bean through prepare and then to an OkHttp or Volley backend. prepare makes
 * sure the shared Volley queue belongs to the current application context and rewrites the URL
 * onto the gateway. It then swaps the bean's callback for a RequestTracker, which stays in
 * activeRequests until its first terminal callback. That tracker shows and hides the loading
 * dialog, puts the caller's callback back on finish, and drops any later terminal callbacks. For
 * OkHttp, it also parses the raw string response. cancelAll and isRequesting read activeRequests,
 * and every access locks the list itself.
 */
package com.jd.mrd.network_common.Management;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送请求的入口。画面把参数装进 HttpRequestBean（或其子类），交给这里：
 * <ul>
 * <li>perHttpRequest：表单/XML 请求（GET 时参数拼到地址上）</li>
 * <li>perHttpJsonRequest：JSON 请求</li>
 * <li>uploadFile：multipart 上传 batchUrl 里的文件</li>
 * </ul>
 * 请求地址的协议和主机换成网关设置（ApiConstants.getGatewayUrl()，由“设置网关”画面保存）里的，
 * 路径和参数不变。
 * 回调都在主线程：先 onStartCallBack，然后 onSuccessCallBack（解析后的对象）、
 * onFailureCallBack（解析失败）、onError（网络错误）或 onCancelCallBack 之一。
 * bean.isShowDialog() 为 true 且 context 是 Activity 时，请求期间显示 NetworkConstant.getDialog()。
 * type 为 NetworkConstant.TYPE_OKHTTP 的请求走 OkHttp，其余走 Volley。
 */
public class BaseManagment {

    /**
     * Bound to the main looper when the class loads, so any thread can post through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Trackers that have not yet had a terminal callback. Entries are added in prepare and removed
     * in RequestTracker.finish.
     */
    private static final List<RequestTracker> activeRequests = new ArrayList<RequestTracker>();

    /**
     * The application context the current Volley queue was built for, compared by reference in
     * ensureQueue.
     */
    private static Context queueOwner;

    /**
     * 发送表单/XML 请求
     */
    public static void perHttpRequest(HttpRequestBean requestBean, Context context) {
        send(requestBean, context, false);
    }

    /**
     * 发送 JSON 请求
     */
    public static void perHttpJsonRequest(HttpRequestBean requestBean, Context context) {
        send(requestBean, context, true);
    }

    /**
     * 上传文件（multipart/form-data）
     */
    @SuppressWarnings("unchecked")
    public static void uploadFile(UploadAndDownloadFile fileRequest, Context context) {
        if (fileRequest == null) {
            return;
        }
        // Uploads pass parseRaw false, so a String result reaches the caller unparsed.
        RequestTracker tracker = prepare(fileRequest, context, false);
        if (tracker == null) {
            return;
        }
        // The task receives the bean, whose callback is now the tracker, after the start callback
        // has already been run or posted.
        new UploadFileTask(fileRequest).start();
    }

    /**
     * 是否有尚未结束的请求
     */
    public static boolean isRequesting() {
        // True from prepare until every tracker has had its first terminal callback.
        synchronized (activeRequests) {
            return !activeRequests.isEmpty();
        }
    }

    /**
     * 取消全部尚未结束的请求，每个请求回调 onCancelCallBack
     */
    public static void cancelAll() {
        // Iterating a copy means finish, which removes from activeRequests, does not change the
        // list while it is being looped over.
        List<RequestTracker> copy;
        synchronized (activeRequests) {
            copy = new ArrayList<RequestTracker>(activeRequests);
        }
        if (VolleyManagement.requestQueue != null) {
            // The filter accepts every request, so everything in the shared Volley queue is
            // cancelled, even requests not sent through this class.
            VolleyManagement.requestQueue.cancelAll(new com.android.volley.RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
        // Each tracker reports the cancel once. Because finish takes effect only once, any result
        // that arrives later is dropped.
        for (RequestTracker tracker : copy) {
            tracker.onCancelCallBack(tracker.bean.getUrl() + tracker.bean.getTag());
        }
    }

    /**
     * 把地址的协议、主机和端口换成网关设置里的；网关没有设置或地址无法解析时原样返回。
     */
    public static String resolveUrl(String url) {
        String gateway = ApiConstants.getGatewayUrl();
        if (TextUtils.isEmpty(gateway) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri gw = Uri.parse(gateway);
        if (gw.getScheme() == null || gw.getEncodedAuthority() == null) {
            return url;
        }
        Uri u = Uri.parse(url);
        if (u.getScheme() == null || u.getEncodedAuthority() == null) {
            return url;
        }
        // A url that is already on the gateway is returned untouched, so it is not re-encoded
        // either.
        if (gw.getScheme().equalsIgnoreCase(u.getScheme()) && gw.getEncodedAuthority().equalsIgnoreCase(u.getEncodedAuthority())) {
            return url;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(gw.getScheme()).append("://").append(gw.getEncodedAuthority());
        String path = u.getEncodedPath();
        // An empty path becomes "/" so that the authority is not followed directly by "?".
        if (TextUtils.isEmpty(path)) {
            path = "/";
        }
        sb.append(path);
        if (u.getEncodedQuery() != null) {
            sb.append('?').append(u.getEncodedQuery());
        }
        // non-ASCII characters (a city name in the query) go out percent-encoded, as Android's HTTP stack sends them
        StringBuilder ascii = new StringBuilder();
        for (byte b : sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            // Bytes below 0x80 are copied as the same ASCII character. Each byte of a multi-byte
            // UTF-8 character becomes its own %XX escape, so a three-byte character turns into
            // three escapes. Existing %XX sequences pass through unchanged.
            ascii.append(b >= 0 ? String.valueOf((char) b) : String.format("%%%02X", b & 0xff));
        }
        return ascii.toString();
    }

    @SuppressWarnings("unchecked")
    private static void send(HttpRequestBean requestBean, Context context, boolean json) {
        // A null bean is ignored and no callback fires.
        if (requestBean == null) {
            return;
        }
        // The OkHttp flag doubles as parseRaw. OkHttp trackers parse the raw string themselves,
        // while Volley results are passed on as delivered.
        boolean okHttp = requestBean.getType() == NetworkConstant.TYPE_OKHTTP;
        RequestTracker tracker = prepare(requestBean, context, okHttp);
        if (tracker == null) {
            return;
        }
        // If the backend throws while sending, the tracker reports onError with code 0 on the main
        // thread. That also closes the dialog and unregisters the request.
        try {
            if (okHttp) {
                OKHttpManagement management = new OKHttpManagement();
                if (json) {
                    management.httpPerformRequestJson(requestBean);
                } else {
                    management.httpPerformRequest(requestBean);
                }
            } else {
                VolleyManagement management = new VolleyManagement();
                if (json) {
                    management.httpPerformRequestJson(requestBean);
                } else {
                    management.httpPerformRequest(requestBean);
                }
            }
        } catch (final Exception e) {
            // String.valueOf turns a null exception message into the text "null".
            final NetworkError error = new NetworkError(0, String.valueOf(e.getMessage()));
            final String tag = requestBean.getUrl() + requestBean.getTag();
            final RequestTracker failed = tracker;
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    failed.onError(error, e.getMessage(), tag);
                }
            });
        }
    }

    /**
     * 准备一次发送：建立队列、换地址、包装回调、开始回调和加载框。返回 null 表示不能发送。
     */
    private static RequestTracker prepare(HttpRequestBean requestBean, Context context, boolean parseRaw) {
        // A bean whose earlier request has not finished still holds that request's tracker. The
        // caller's callback is taken out of it so that trackers never wrap each other.
        IHttpCallBack callBack = requestBean.getCallBack();
        if (callBack instanceof RequestTracker) {
            callBack = ((RequestTracker) callBack).inner;
        }
        // Without a usable context or an existing queue, the caller gets onFailureCallBack
        // directly on the calling thread, and nothing is tracked or shown.
        if (!ensureQueue(context)) {
            if (callBack != null) {
                callBack.onFailureCallBack("context 为空", requestBean.getUrl() + requestBean.getTag());
            }
            return null;
        }
        // The URL is rewritten on the bean itself, so every tag built later from bean.getUrl()
        // uses the gateway address.
        requestBean.setUrl(resolveUrl(requestBean.getUrl()));
        // The dialog needs an Activity context. An application or service context turns it off
        // even when isShowDialog is true.
        Activity dialogContext = requestBean.isShowDialog() && context instanceof Activity ? (Activity) context : null;
        RequestTracker tracker = new RequestTracker(requestBean, callBack, dialogContext, parseRaw);
        // From here on the backend sees the tracker as the callback, and finish puts the caller's
        // callback back.
        requestBean.replaceCallBack(tracker);
        synchronized (activeRequests) {
            activeRequests.add(tracker);
        }
        // Registration comes before start, so isRequesting is already true when onStartCallBack
        // runs.
        tracker.start();
        return tracker;
    }

    /**
     * Static synchronized, so two threads cannot rebuild the queue at once. It prefers the
     * application context and falls back to the given one. A different owner, compared by
     * identity, stops and discards the existing queue before initQueue runs. With no context,
     * sending is allowed only if a queue already exists.
     */
    private static synchronized boolean ensureQueue(Context context) {
        Context app = null;
        if (context != null) {
            app = context.getApplicationContext();
            if (app == null) {
                app = context;
            }
        }
        if (app == null) {
            return VolleyManagement.requestQueue != null;
        }
        if (VolleyManagement.requestQueue != null && queueOwner != app) {
            VolleyManagement.requestQueue.stop();
            VolleyManagement.requestQueue = null;
        }
        VolleyManagement.initQueue(app);
        queueOwner = app;
        return true;
    }

    /**
     * Runs the task inline on the main thread and posts it otherwise. On the main thread, the
     * start callback therefore fires before send returns.
     */
    static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 包在调用方回调外面：结束时关闭加载框、登记结束；OkHttp 送来的原始字符串在这里解析。
     */
    static class RequestTracker implements IHttpUploadAndDownloadCallBack {

        final HttpRequestBean bean;

        /**
         * The caller's callback, which may be null. Every terminal path still calls finish, so the
         * dialog closes and the entry is removed.
         */
        final IHttpCallBack inner;

        /**
         * Null when no dialog was requested or the context was not an Activity.
         */
        private final Activity dialogContext;

        /**
         * True only for OkHttp requests.
         */
        private final boolean parseRaw;

        /**
         * Set in finish under the tracker's own lock. Once set, later terminal callbacks are
         * ignored.
         */
        private boolean finished;

        RequestTracker(HttpRequestBean bean, IHttpCallBack inner, Activity dialogContext, boolean parseRaw) {
            this.bean = bean;
            this.inner = inner;
            this.dialogContext = dialogContext;
            this.parseRaw = parseRaw;
        }

        /**
         * The dialog is shown before onStartCallBack, and both run on the main thread.
         */
        void start() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (dialogContext != null) {
                        NetworkConstant.getDialog().showDialog(dialogContext);
                    }
                    if (inner != null) {
                        inner.onStartCallBack(bean.getUrl() + bean.getTag());
                    }
                }
            });
        }

        /**
         * 只生效一次，之后的回调被丢弃
         */
        private boolean finish() {
            // The check and the set are locked together, so two racing terminal callbacks, such as
            // cancelAll and a late response, deliver only one result.
            synchronized (this) {
                if (finished) {
                    return false;
                }
                finished = true;
            }
            synchronized (activeRequests) {
                activeRequests.remove(this);
            }
            if (dialogContext != null) {
                NetworkConstant.getDialog().dismissDialog(dialogContext);
            }
            // Puts the caller's callback back on the bean so that a resend starts from it rather
            // than from this finished tracker.
            bean.replaceCallBack(inner);
            return true;
        }

        /**
         * Does nothing, because start already delivered the start callback to the caller.
         */
        @Override
        public void onStartCallBack(String tag) {
        }

        @Override
        public <T> void onSuccessCallBack(T result, String tag) {
            // finish runs before the null check, so a request with no callback is still
            // unregistered and its dialog closed.
            if (!finish() || inner == null) {
                return;
            }
            Object value = result;
            // Only OkHttp trackers parse, and only String results. A parse exception is turned
            // into onFailureCallBack with the parse-error message instead of onSuccessCallBack.
            if (parseRaw && result instanceof String) {
                try {
                    value = bean.parseResponse((String) result);
                } catch (Exception e) {
                    inner.onFailureCallBack("数据解析异常", tag);
                    return;
                }
            }
            inner.onSuccessCallBack(value, tag);
        }

        @Override
        public void onFailureCallBack(String msg, String tag) {
            if (finish() && inner != null) {
                inner.onFailureCallBack(msg, tag);
            }
        }

        @Override
        public void onError(NetworkError error, String msg, String tag) {
            if (finish() && inner != null) {
                inner.onError(error, msg, tag);
            }
        }

        @Override
        public void onCancelCallBack(String tag) {
            if (finish() && inner != null) {
                inner.onCancelCallBack(tag);
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            // Progress is passed on only before the request has finished, and only when the
            // caller's callback accepts progress.
            if (!finished && inner instanceof IHttpUploadAndDownloadCallBack) {
                ((IHttpUploadAndDownloadCallBack) inner).onLoading(total, current, isUploading);
            }
        }
    }
}
