/*
 * Sends HTTP requests synchronously through one lazily built DefaultHttpClient with a thread-safe
 * connection pool. setSSLSocketFactory drops the current client, so the next client() call
 * rebuilds it with the new https factory. send retries requests that fail or return a non-2xx
 * status.
 */
package com.branorio.network.http;

import android.content.Context;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;

/**
 * 发送 HTTP 请求的客户端，https 使用设置的 SSLSocketFactory
 */
public class AsyncHttpClient {
	public static final int CONNECT_TIMEOUT = 15 * 1000;
	public static final int SOCKET_TIMEOUT = 30 * 1000;

	/**
	 * Null means client() falls back to the default SSLSocketFactory for https.
	 */
	private SSLSocketFactory mSSLSocketFactory;
	private DefaultHttpClient mClient;

	public synchronized void setSSLSocketFactory(SSLSocketFactory factory) {
		mSSLSocketFactory = factory;
		if (mClient != null) {
			// Shutting down the old manager closes connections made with the old factory before
			// the client is discarded.
			mClient.getConnectionManager().shutdown();
		}
		mClient = null;
	}

	private synchronized DefaultHttpClient client() {
		if (mClient == null) {
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			SSLSocketFactory ssl = mSSLSocketFactory != null ? mSSLSocketFactory : SSLSocketFactory.getSocketFactory();
			registry.register(new Scheme("https", ssl, 443));
			HttpParams params = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
			// The manager and the client share params, so the 15 s connect timeout and the 30 s
			// read timeout apply to every request.
			mClient = new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		}
		return mClient;
	}

	/**
	 * 同步发送请求，失败时最多重试 retry 次
	 *
	 * @return 响应内容；HTTP 状态不是 2xx 时抛出 IOException
	 */
	public String send(Context context, int retry, HttpUriRequest request) throws IOException {
		IOException last = null;
		// Makes retry + 1 attempts, with a negative retry treated as 0: retry 1 gives two
		// attempts, and retry -3 gives one.
		for (int i = 0; i <= Math.max(0, retry); i++) {
			try {
				HttpResponse response = client().execute(request);
				int status = response.getStatusLine().getStatusCode();
				HttpEntity entity = response.getEntity();
				// The body is read before the status check, so an error response is consumed too.
				String body = entity == null ? null : EntityUtils.toString(entity, "UTF-8");
				if (status < 200 || status >= 300) {
					throw new IOException("http status " + status);
				}
				return body;
			} catch (IOException e) {
				// Non-2xx statuses land here as well, so they are retried; only the last failure
				// is rethrown.
				last = e;
			}
		}
		throw last != null ? last : new IOException("request not sent");
	}
}
