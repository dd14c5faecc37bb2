/*
 * Performs blocking HTTP requests through the Apache HttpClient API and checks connectivity
 * through ConnectivityManager. Every request builds a fresh client from getNewHttpClient and shuts
 * its connection manager down in finally, so no connections are reused between calls. The GET and
 * the form POST return the body only on status 200 and null otherwise. The JSON POST instead
 * returns text beginning with "LorasNetUtilError" for every non-success, which LorasHttpUtil
 * checks for. All requests block, so they must run off the Android main thread.
 */
package com.selroza.risk.assist.info.info_get.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.security.KeyStore;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求帮助类，提供多种post和get请求方法.
 * */
public class LorasNetUtil {
	private static final String TAG = "LorasNetUtil";


	/**
	 * Defaults in milliseconds, used by httpGet and the two-argument httpPost: 3 s to connect and
	 * 1 s waiting for data.
	 */
	private static final int MILLIS_CONNECTION_TIMEOUT = 3000;
	private static final int MILLIS_SOCKET_TIMEOUT = 1000;


	/**
	 * 同步http get请求
	 * @param url
	 * @return
	 */
	public static byte[] httpGet(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		HttpClient mHttpClient = getNewHttpClient();
		// These string keys are the parameter names HttpClient reads for the connect and socket
		// timeouts.
		mHttpClient.getParams().setParameter("http.connection.timeout", MILLIS_CONNECTION_TIMEOUT);
		mHttpClient.getParams().setParameter("http.socket.timeout", MILLIS_SOCKET_TIMEOUT);
		HttpGet mHttpGet = new HttpGet(url);
		try {
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
			// Any status other than 200 falls through to the null return without reading the body.
			if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = EntityUtils.toByteArray(mHttpResponse.getEntity());
				return data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mHttpClient.getConnectionManager().shutdown();
		}
		return null;
	}


	/**
	 * 同步http post请求
	 * @param url
	 * @param jsonObj
	 * @return
	 */
	public static byte[] httpPost(String url, String jsonObj) {
		return httpPost(url, jsonObj, MILLIS_CONNECTION_TIMEOUT, MILLIS_SOCKET_TIMEOUT);
	}

	/**
	 * 同步post请求，Content-Type 为application/json类型
	 * @param url
	 * @param jsonObj
	 * @param c_timeout
	 * @param s_timeout
	 * @return
	 */
	public static byte[] httpPost(String url, String jsonObj, int c_timeout, int s_timeout) {
		// Null is returned only for a missing URL. Every later failure comes back as marker text
		// instead.
		if (url == null || url.length() == 0) {
			return null;
		}
		DefaultHttpClient mHttpClient = getNewHttpClient();
		try {
			mHttpClient.getParams().setParameter("http.connection.timeout", c_timeout);
			mHttpClient.getParams().setParameter("http.socket.timeout", s_timeout);
			// Allows up to three retries, also for requests whose body was already sent, so the
			// server may receive the same POST more than once.
			HttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(3, true);
			mHttpClient.setHttpRequestRetryHandler(retryHandler);
			
			HttpPost mHttpPost = new HttpPost(url);
			// The string is sent as UTF-8 regardless of the platform default charset.
			mHttpPost.setEntity(new StringEntity(jsonObj, "UTF-8"));
			mHttpPost.setHeader("Accept", "application/json");
			mHttpPost.setHeader("Content-type", "application/json;charset=utf-8");
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost); 
			if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity resEntity = mHttpResponse.getEntity();
				if (resEntity == null) {
					return ("LorasNetUtilError:NullRespond").getBytes();
				}
				return EntityUtils.toByteArray(resEntity);
			} else {
				return ("LorasNetUtilError:StatusCode" + mHttpResponse.getStatusLine().getStatusCode()).getBytes();
			}
		} catch (Throwable e) {
			// Throwable is caught, not only Exception, so even errors such as OutOfMemoryError
			// become the generic marker.
			return ("LorasNetUtilError:" + "Exception").getBytes();
		} finally {
			mHttpClient.getConnectionManager().shutdown();
		}

	}

	/**
	 * post请求，参数以表单编码，Content-Type 头设为application/x-www-form-urlencoded
	 * @param url
	 * @param jsonTypePairs
	 */
	public static byte[] httpPost(String url, List<NameValuePair> jsonTypePairs) {
		if (url == null || url.length() == 0) {
			return null;
		}
		// Sets no timeouts of its own, so the client's defaults apply.
		HttpClient mHttpClient = getNewHttpClient();
		HttpPost mHttpPost = new HttpPost(url);
		try {
			// Pair names and values are form-encoded in UTF-8 as name=value, joined by "&".
			mHttpPost.setEntity(new UrlEncodedFormEntity(jsonTypePairs, HTTP.UTF_8));
			mHttpPost.setHeader("Accept", "application/json");
			mHttpPost.setHeader("Content-type", "application/x-www-form-urlencoded;charset=utf-8");
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpPost);
			if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				byte[] data = EntityUtils.toByteArray(mHttpResponse.getEntity());
				return data;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mHttpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	

	/**
	 * 获取支持多种类型连接的client.
	 * @return
	 */
	private static DefaultHttpClient getNewHttpClient() {
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			SchemeRegistry registry = new SchemeRegistry();
			// Only http on port 80 and https on port 443 are registered, using the platform's
			// default socket factories.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, registry);
			return new DefaultHttpClient(ccm, params);
		} catch (Throwable e) {
			e.printStackTrace();
			// If building the configured client fails, a client with default settings is returned
			// instead, so callers always get a client.
			return new DefaultHttpClient();
		}
	}

	/**
	 * 判断网络是否可用
	 * @param context
	 * @return
	 */
	public static boolean isConnect(Context context) {
		if (context == null) {
			return false;
		}
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
				if (activeInfo != null && activeInfo.isConnected()) {
					// Requires both isConnected and the CONNECTED state. Any exception, such as a
					// missing permission, is logged and yields false.
					if (activeInfo.getState() == NetworkInfo.State.CONNECTED)
						return true;
				}
			}
		} catch (Exception e) {
			Log.v("orion", e.toString());
		}
		return false;
	}
	
	
}
