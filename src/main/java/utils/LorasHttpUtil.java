/*
 * Runs HTTP requests off the calling thread. requestWithTimeout checks its arguments, wraps them
 * in a NetTask and runs it on one shared ThreadPoolExecutor. The task calls LorasNetUtil.request
 * in the background. Through AsyncTask's onPostExecute on the main thread, it sorts the response
 * text into onSuccess or onFailure on the caller's LorasHttpCallback. Failures carry 901 for no
 * result, 902 for bad arguments and 911 for a response marked as a network error.
 */
package utils;

import android.os.AsyncTask;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * http请求类.
 */

public class LorasHttpUtil {
    private static Executor executor;

    /**
     * The instance is created eagerly at class initialization, so the constructor sets the static
     * executor before getInstance can return.
     */
    private static LorasHttpUtil instance = new LorasHttpUtil();

    public static LorasHttpUtil getInstance() {
        return instance;
    }

    private LorasHttpUtil() {
        //最少存活15个线程
        int corePoolSize = 15;
        //最大容量50
        int maximumPoolSize = 50;
        //允许闲置线程存活的时间
        long keepAliveTime = 30;
        //时间单位：秒
        TimeUnit unit = TimeUnit.SECONDS;
        //线程缓冲队列
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        // Because the LinkedBlockingQueue is unbounded, the pool does not grow past its 15 core
        // threads. Extra tasks wait in the queue, so the maximum of 50 is never reached.
        executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    private class NetTask extends AsyncTask<Void, Void, String> {

        private final String body;//请求体内容
        private final String url;//请求地址
        private final int connectTimeout;//连接超时
        private final int readTimeout;//读取超时
        //执行结果回调
        private LorasHttpCallback callback;


        public NetTask(String body, String url, int connectTimeout,
                       int readTimeout, LorasHttpCallback callback) {
            this.callback = callback;
            this.url = url;
            this.body = body;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            return fetch(params);
        }

        /**
         * Runs on the main thread with the background result. Null or empty text becomes
         * onFailure(901), and text containing the LorasNetUtilError marker becomes onFailure(911)
         * with the text appended. Anything else goes to onSuccess.
         */
        protected void dispatchResult(String s) {
            if (s == null || s.length() <= 0) {
                callback.onFailure(nullResultCode, "FAIL_NULL_RESULT");
                return;
            }
            if (s.contains("LorasNetUtilError")) {
                callback.onFailure(httpErrorCode, "FAIL_HTTP_EXCEPTION:" + s);
                return;
            }
            callback.onSuccess(s);
        }

        /**
         * 执行联网操作
         */
        protected String fetch(Void... params) {
            // The response bytes are decoded with the platform default charset. A null response is
            // reported through onError(901) from the background thread, and an empty string is
            // returned.
            String s = "";
            byte[] b = LorasNetUtil.request(url, body, connectTimeout, readTimeout);
            if (null != b) {
                s = new String(b);
            } else {
                callback.onError(nullResultCode, "FAIL_NULL_RESULT");
            }
            return s;
        }

        @Override
        protected void onPostExecute(String t) {
            super.onPostExecute(t);
            dispatchResult(t);
        }
    }

    private int nullResultCode = 901;
    private int paramErrorCode = 902;
    private int httpErrorCode = 911;

    /**
     * Convenience form that uses 30 * 1000 for both timeouts.
     */
    public void request(String body, String url, LorasHttpCallback callback) {
        requestWithTimeout(body, url, 30 * 1000, 30 * 1000, callback);
    }

    /**
     * 数据请求
     *
     * @param body           请求参数
     * @param url            请求地址
     * @param connectTimeout 连接超时
     * @param readTimeout    读取超时
     * @param callback       执行结果回调
     */
    public void requestWithTimeout(String body, String url, int connectTimeout,
                                   int readTimeout, LorasHttpCallback callback) {
        // A null callback drops the request silently. The argument errors below are reported
        // synchronously on the caller's thread with code 902.
        if (null == callback) {
            return;
        }
        if (null == url || url.length() < 1) {
            callback.onFailure(paramErrorCode, "FAIL_ERROR_PARAM");
            return;
        }
        if (null == body || body.length() < 1) {
            callback.onFailure(paramErrorCode, "FAIL_ERROR_PARAM");
            return;
        }
        NetTask task = new NetTask(body, url, connectTimeout, readTimeout, callback);
        // executeOnExecutor uses the shared pool instead of AsyncTask's default serial executor,
        // so several requests can run at once.
        task.executeOnExecutor(executor);
    }

}
