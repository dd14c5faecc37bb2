/*
 * Runs JSON POST requests off the caller's thread by handing a NetTask to a shared thread pool.
 * NetTask calls LorasNetUtil.httpPost in doInBackground, then sorts the reply in onPostExecute
 * into success or a coded failure. Argument errors are reported synchronously on the calling
 * thread before any task starts.
 */
package com.selroza.risk.assist.info.info_get.common;

import android.os.AsyncTask;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Description:  网络请求工具类
 */
public class LorasHttpUtil {

	/**
	 * Created eagerly when the class loads. Its constructor also builds the shared executor stored
	 * in the static field.
	 */
	private static LorasHttpUtil instance = new LorasHttpUtil();
	private static Executor exec;
	private  int FAIL_NULL_RESULT = 901;
	private  int FAIL_ERROR_PARAM = 902;
	private  int FAIL_HTTP_EXCEPTION = 911;

	private LorasHttpUtil() {
		// With an unbounded queue the pool never grows beyond its 15 core threads, and further
		// tasks wait in the queue.
		exec = new ThreadPoolExecutor(15, 50, 30, TimeUnit.SECONDS,new LinkedBlockingQueue<Runnable>()); 
	}

	/**
	 *  静态方法获取当前实例，此类为单例模式
	 * */
	public static LorasHttpUtil getInstance() {
		return instance;
	}


	/**
	 * 通过POST方法访问网络,使用json字符串形式,开启异步线程，回调方法运行在主线程
	 * @param json_in
	 * @param url
	 * @param callback
	 */
	public void startHttpPostUsingJsonString(
			String json_in, 
			String url,
			LorasHttpCallback callback) {
		// Both timeouts default to 2000 ms.
		startHttpPostUsingJsonString(json_in,url,2000,2000,callback);
	}
	
	
	/**
	 * 通过POST方法访问网络,使用json字符串形式,开启异步线程,回调方法运行在主线程
	 * @param json_in
	 * @param url
	 * @param connTimeout
	 * @param sockTimeout
	 * @param callback
	 */
	public void startHttpPostUsingJsonString(
			String json_in, 
			String url, 
			int connTimeout,
			int sockTimeout,
			LorasHttpCallback callback){
		
		// Without a callback nothing can be reported, so the request is dropped silently.
		if(callback==null){
			return;
		}
		
		if(url==null||url.length()<1){
			callback.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
			return;
		}
		
		if(json_in==null||json_in.length()<1){
			callback.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
			return;
		}
			
		new NetTask(json_in, url, connTimeout, sockTimeout, callback)
				.executeOnExecutor(exec);
	}
	
	
	/**
	 * 通过POST方法访问网络,使用json对象形式，参数转化为json字符串,开启异步线程,回调方法运行在主线程
	 * @param json_in
	 * @param url
	 * @param callback
	 */
	public void startHttpPostUsingJsonObject(
			JSONObject json_in,
			String url, 
			LorasHttpCallback callback){
		
		// Unlike the string variant, this does not check callback for null first.
		if(json_in==null){
			callback.onFailInCurentThread(FAIL_ERROR_PARAM, "FAIL_ERROR_PARAM");
			return;
		}
		
		startHttpPostUsingJsonString(json_in.toString(),url,callback);
	}
	
	



	private class NetTask extends AsyncTask<Void, Void, String> {

		private LorasHttpCallback callback;
		private final String url;
		private final String jsonStr;
		private final int c_timeout;
		private final int s_timeout;

		public NetTask(String jsonStr, String url, int c_timeout, int s_timeout,
				LorasHttpCallback callback) {
			this.callback = callback;
			this.url = url;
			this.jsonStr = jsonStr;
			this.c_timeout = c_timeout;
			this.s_timeout = s_timeout;
		}

		@Override
		protected void onPostExecute(String result) {
			if(result==null||result.length()<=0){
				callback.onFailInCurentThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
			}else{
				// httpPost encodes non-200 statuses, a missing body and exceptions as text
				// carrying this marker. They arrive here as FAIL_HTTP_EXCEPTION with the marker
				// text appended.
				if(result.contains("LorasNetUtilError")){
					callback.onFailInCurentThread(FAIL_HTTP_EXCEPTION, "FAIL_HTTP_EXCEPTION:"+result);
				}else{
					callback.onSuccess(result);
				}
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(Void... params) {
			byte[] result = LorasNetUtil.httpPost(url, jsonStr, c_timeout,
					s_timeout);

			if (result != null) { 
				return new String(result);
			} else {
				// This reports on the worker thread. The empty string returned below then also
				// triggers FAIL_NULL_RESULT in onPostExecute, so the callback hears this failure
				// twice.
				callback.onFailInNetThread(FAIL_NULL_RESULT, "FAIL_NULL_RESULT");
			}
			return "";
		}
	}




}
