/*
 * Collects the settings for one request, runs it off the calling thread and routes the outcome to
 * optional success and error listeners. Setters must be called before execute, because execute
 * copies the URL, body, retry count and flags into a new HttpRequest. It then starts a
 * RequestTask, which later hands the result back through handleResult on the main thread.
 */
package jd.wjlogin_sdk.util.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestManager {
    /**
     * One cached pool shared by every manager, so from Honeycomb on, concurrent requests each get
     * a thread instead of queuing behind AsyncTask's default serial executor.
     */
    static final ExecutorService executor = Executors.newCachedThreadPool();

    RequestTask task;
    Request request;

    private String body;
    private Context context;
    private ErrorListener errorListener;
    private boolean downgrade;
    private boolean plainHttp;
    private int requestMode;
    private int retryCount;
    private boolean shortTimeout;
    private SuccessListener successListener;
    private String url;

    public RequestManager(int mode, String url, Context context) {
        this.retryCount = 1;
        this.downgrade = false;
        this.plainHttp = false;
        this.shortTimeout = false;
        this.requestMode = 1;
        this.url = url;
        this.context = context;
    }

    private void notifyError(String errorMessage) {
        if (this.errorListener != null) {
            this.errorListener.onError(errorMessage);
        }
    }

    private void notifySuccess(String response) {
        if (this.successListener != null) {
            this.successListener.onSuccess(response);
        }
    }

    private boolean isShortTimeout() {
        return this.shortTimeout;
    }

    private int getRetryCount() {
        return this.retryCount;
    }

    private boolean isDowngrade() {
        return this.downgrade;
    }

    private boolean isPlainHttp() {
        return this.plainHttp;
    }

    public final void execute() {
        // Each call builds a new task and request, since an AsyncTask instance can only be
        // executed once.
        this.task = new RequestTask(this);
        if (this.requestMode == 1) {
            this.request = new HttpRequest(this.context, this.retryCount, this.downgrade, this.plainHttp, this.shortTimeout);
            this.request.init(this.url, this.body);
            // From Honeycomb on, the task runs on the shared pool; earlier versions use the plain
            // execute call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                RequestLauncher launcher = new RequestLauncher(this);
                launcher.manager.task.executeOnExecutor(executor, new Request[] { launcher.manager.request });
                return;
            } else {
                this.task.execute(new Request[] { this.request });
                return;
            }
        }
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final void setBody(String body) {
        this.body = body;
    }

    /**
     * An error flag or empty or null content goes to the error listener with the result's message.
     * Otherwise the content goes to the success listener, and any exception that listener throws
     * is passed to the error listener as its string form. If a listener is not set, its outcome is
     * dropped silently.
     */
    final void handleResult(RequestResult result) {
        String errorMessage;
        if (result.isError() || TextUtils.isEmpty(result.getContent())) {
            errorMessage = result.getErrorMessage();
        } else {
            try {
                notifySuccess(result.getContent());
                return;
            } catch (Exception e) {
                errorMessage = e.toString();
            }
        }
        notifyError(errorMessage);
    }

    public final void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public final void setSuccessListener(SuccessListener successListener) {
        this.successListener = successListener;
    }

    public final void setShortTimeout(boolean shortTimeout) {
        this.shortTimeout = shortTimeout;
    }

    public final void setDowngrade(boolean downgrade) {
        this.downgrade = downgrade;
    }
    
    public final void setPlainHttp(boolean plainHttp) {
        this.plainHttp = plainHttp;
    }
}
