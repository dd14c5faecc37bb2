/*
 * Sends JSON text by HTTP POST on a shared thread pool and reports the outcome to a
 * LorasHttpCallback. A request is checked first, then wrapped in a NetTask whose doInBackground
 * calls LorasNetUtil.httpPost and whose onPostExecute sorts the response into success or failure.
 * Failures carry one of three codes: 902 for bad arguments, 901 for a null or empty response and
 * 911 when the response text contains the "LorasNetUtilError" marker.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class LorasHttpUtil {
	private int FAIL_NULL_RESULT = 901;
	private int FAIL_ERROR_PARAM = 902;
	private int FAIL_HTTP_EXCEPTION = 911;
	private static Executor exec;

	/**
	 * Created eagerly, so the static executor exists before any caller reaches getInstance.
	 */
	private static LorasHttpUtil instance = new LorasHttpUtil();

	private LorasHttpUtil() {
		// Because the queue is unbounded, once 15 threads are busy new tasks wait in the queue
		// rather than starting threads up to the 50 maximum.
		exec = new ThreadPoolExecutor(15, 50, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
	}

	public static LorasHttpUtil getInstance() {
		return instance;
	}

	public void startHttpPostUsingJsonString(String postStr, String url, LorasHttpCallback cb) {
		this.startHttpPostUsingJsonString(postStr, url, 2000, 2000, cb);
	}

	public void startHttpPostUsingJsonString(String postStr, String url, int c_timeout, int s_timeout,
	        LorasHttpCallback cb) {
		// With no callback there is nowhere to report, so the request is dropped silently.
		if (cb == null) {
			return;
		}
		if (url == null || url.length() < 1) {
			cb.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
			return;
		}
		if (postStr == null || postStr.length() < 1) {
			cb.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
			return;
		}
		NetTask task = new NetTask(postStr, url, c_timeout, s_timeout, cb);
		task.executeOnExecutor(exec);
	}

	public void startHttpPostUsingJsonObject(JSONObject jsonObj, String url, LorasHttpCallback cb) {
		if (jsonObj == null) {
			cb.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
			return;
		}

		// The object is serialized and sent with the default timeouts of 2000 and 2000.
		this.startHttpPostUsingJsonString(jsonObj.toString(), url, cb);
	}

	private class NetTask extends AsyncTask<Void, Void, String> {
		private LorasHttpCallback callback;
		private final String jsonStr;
		private final String url;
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

			byte[] _result_bytes = LorasNetUtil.httpPost(url, jsonStr, c_timeout, s_timeout);
			String _result = "";
			if (null != _result_bytes) {
				_result =  new String(_result_bytes);
			}else{
				// A null response is reported here on the worker thread, and the empty string
				// returned then leads onPostExecute to report FAIL_NULL_RESULT again, so the
				// callback hears of it twice.
				callback.onFailInNetThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
			}
			return _result;

		}

		@Override
		protected void onPostExecute(String result) {
			if (result != null && result.length() > 0) {

				// Any response body containing this marker is treated as an error, whatever else
				// it holds.
				if (result.contains("LorasNetUtilError")) {
					callback.onFailInCurentThread(FAIL_HTTP_EXCEPTION, "FAIL_HTTP_EXCEPTION" + ":" + result);
				} else {
					callback.onSuccess(result);
				}
			} else {
				callback.onFailInCurentThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
			}
		}
	}
}
