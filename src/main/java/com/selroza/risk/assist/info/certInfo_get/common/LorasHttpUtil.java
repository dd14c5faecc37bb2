/*
 * Sends JSON POST requests off the main thread and reports the outcome through a
 * LorasHttpCallback. Arguments are checked first. The request then runs as an AsyncTask on a
 * shared thread pool, where LorasNetUtil.httpPost makes the blocking call. onPostExecute then
 * routes the response to success or to failure. Failures carry one of the FAIL codes, and error
 * responses are recognised by the LorasNetUtilError text that LorasNetUtil puts in place of a
 * body.
 */
package com.selroza.risk.assist.info.certInfo_get.common;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LorasHttpUtil {

    private static Executor exec;
    private static LorasHttpUtil instance;

    static {
        // The private constructor also sets the static exec, so the pool exists as soon as the
        // class loads and every task shares it.
        instance = new LorasHttpUtil();
    }

    private int FAIL_NULL_RESULT = 901;
    private int FAIL_ERROR_PARAM = 902;
    private int FAIL_HTTP_EXCEPTION = 911;


    private LorasHttpUtil() {
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor never grows past its 2 core
        // threads. At most two requests run at once while the rest wait, so the maximum of 5
        // threads and the 30 second keep-alive never come into play.
        exec = new ThreadPoolExecutor(2, 5, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
    }

    public static LorasHttpUtil getInstance() {
        return instance;
    }

    public void startHttpPostUsingJsonString(String jsonStr, String url,
                                             LorasHttpCallback callback) {
        // These 2000 ms connect and read timeouts replace LorasNetUtil's own defaults of 3000 and
        // 1000 ms.
        startHttpPostUsingJsonString(jsonStr, url, 2000, 2000, callback);
    }

    public void startHttpPostUsingJsonString(String jsonStr, String url, int c_timeout, int s_timeout,
                                             LorasHttpCallback callback) {
        // With no callback there is nobody to report to, so the request is dropped. Parameter
        // errors are reported at once, on the calling thread.
        if (callback == null) return;
        if (url == null || url.length() < 1) {
            callback.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
            return;
        }
        if (jsonStr == null || jsonStr.length() < 1) {
            callback.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
            return;
        }
        NetTask t = new NetTask(jsonStr, url, c_timeout, s_timeout, callback);
        t.executeOnExecutor(exec);
    }

    public void startHttpPostUsingJsonObject(JSONObject jsonObj, String url,
                                             LorasHttpCallback callback) {
        if (jsonObj == null) {
            callback.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
            return;
        } else {
            startHttpPostUsingJsonString(jsonObj.toString(), url, callback);
        }
    }

    private class NetTask extends AsyncTask<Void, Void, String> {
        private final String url;
        private final String jsonStr;
        private LorasHttpCallback callback;
        private final int s_timeout;
        private final int c_timeout;

        public NetTask(String jsonStr, String url, int c_timeout, int s_timeout,
                       LorasHttpCallback callback) {
            this.callback = callback;
            this.url = url;
            this.jsonStr = jsonStr;
            this.c_timeout = c_timeout;
            this.s_timeout = s_timeout;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Void... params) {
            byte[] resp = LorasNetUtil.httpPost(url, jsonStr, c_timeout, s_timeout);//timeout
            String sresp = "";
            if (resp != null) {
                sresp = new String(resp);
            } else {
                // A null response is reported here, on the worker thread, and an empty string is
                // returned. onPostExecute then reports FAIL_NULL_RESULT again, on the main thread.
                callback.onFailInNetThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
            }
            return sresp;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null && result.length() > 0) {
                // LorasNetUtil.httpPost turns a non-200 status, a missing entity or any throwable
                // into text starting with LorasNetUtilError. Such a body is treated as an HTTP
                // failure, and any other non-empty body counts as success.
                if (result.contains("LorasNetUtilError")) {
                    callback.onFailInCurentThread(FAIL_HTTP_EXCEPTION, "FAIL_HTTP_EXCEPTION:" + result);
                } else {
                    callback.onSuccess(result);
                }
            } else {
                callback.onFailInCurentThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
            }
        }

    }
}
