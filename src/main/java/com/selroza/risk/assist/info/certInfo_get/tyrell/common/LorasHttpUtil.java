/*
 * Sends JSON text by HTTP POST on a shared thread pool and reports the outcome to a
 * LorasHttpCallback. A single eagerly created instance owns the executor. Each request becomes a
 * NetTask, whose doInBackground calls LorasNetUtil.httpPost and whose onPostExecute picks success
 * or failure. Bad arguments are reported at once on the caller's thread, and network results
 * arrive later through AsyncTask. The codes are 901 for an empty result, 902 for bad parameters
 * and 911 when the response carries the error marker.
 */
package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LorasHttpUtil {

    /**
     * Static, but set in the private constructor, which runs once when instance is created during
     * class loading.
     */
    private static Executor exec;

    private static LorasHttpUtil instance = new LorasHttpUtil();

    private int FAIL_NULL_RESULT=901;
    private int FAIL_ERROR_PARAM=902;
    private int FAIL_HTTP_EXCEPTION=911;

    public static LorasHttpUtil getInstance() {

        return instance;
    }

    private LorasHttpUtil() {
        // Core 15 threads, maximum 50, 30-second idle timeout; with an unbounded
        // LinkedBlockingQueue, extra tasks wait in the queue once 15 threads are busy rather than
        // starting more threads.
        exec = new ThreadPoolExecutor(15, 50, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }


    public void startHttpPostUsingJsonObject(JSONObject json, String urlStr, LorasHttpCallback callback) {
        // A null JSONObject fails at once on the caller's thread; otherwise its toString text goes
        // through the same checks as a string request.
        if(json==null){
            callback.onFailInCurentThread(FAIL_ERROR_PARAM,"FAIL_ERROR_PARAM");
            return;
        }
        startHttpPostUsingJsonString( json.toString(),urlStr, callback);
    }
     public void startHttpPostUsingJsonString(String json_args,String urlStr,LorasHttpCallback callback){
         // Default timeouts of 2000 each are passed unchanged to LorasNetUtil.httpPost.
         startHttpPostUsingJsonString(json_args,urlStr,2000,2000,callback);
     }
    public void startHttpPostUsingJsonString(String json_args, String urlStr, int conectTimeout, int readTimeout, LorasHttpCallback callback) {

        // With no callback there is nowhere to report, so the request is dropped without any call.
        if (null == callback) {
            return;
        }
        if (null == urlStr || urlStr.length() < 1) {
            callback.onFailInCurentThread(FAIL_ERROR_PARAM,"FAIL_ERROR_PARAM");
            return;
        }
        if (null == json_args || json_args.length() < 1) {
            callback.onFailInCurentThread(FAIL_ERROR_PARAM,"FAIL_ERROR_PARAM");
            return;
        }

       // executeOnExecutor sends the task to exec instead of AsyncTask's default executor, so
       // several posts can run at once.
       new NetTask(json_args, urlStr, conectTimeout, readTimeout, callback).executeOnExecutor(exec);

    }
    private class NetTask extends AsyncTask<Void, Void, String> {
        private LorasHttpCallback callback;
        private final String url;
        private final String jsonStr;
        private final int c_timeout;
        private final int s_timeout;

        public NetTask(String jsonStr, String url, int c_timeout, int s_timeout, LorasHttpCallback callback) {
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

            byte[] responseByte = LorasNetUtil.httpPost(url,jsonStr,c_timeout,s_timeout);
            String response= "";
            // A null body is reported here on the worker thread. The empty string returned then
            // also reaches FAIL_NULL_RESULT in onPostExecute, so the callback hears of it twice,
            // once on each thread.
            if (null != responseByte) {
                response= new String(responseByte);
            } else {
                this.callback.onFailInNetThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
            }

            return response;
        }
        @Override
        protected void onPostExecute(String result) {
            if (null != result && result.length() > 0) {
                // A body containing this marker text counts as failure 911 with the whole body
                // appended; any other non-empty body goes to onSuccess.
                if (result.contains("LorasNetUtilError")) {
                    this.callback.onFailInCurentThread(FAIL_HTTP_EXCEPTION, "FAIL_HTTP_EXCEPTION:" + result);
                }else {
                    this.callback.onSuccess(result);
                }
            } else {
                this.callback.onFailInCurentThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
            }
        }
    }

}
