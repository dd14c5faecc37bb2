/*
 * Shares one OkHttpClient across the process and runs prepared requests asynchronously. getClient
 * builds a client with 10-second connect and read timeouts on first use, unless setClient has
 * already supplied one. The static methods are synchronized, so setting the client and creating it
 * lazily do not race. execute enqueues the request's Call, turns the outcome into either a body
 * string or an IOException, and posts the result to the main thread so callbacks can touch views.
 */
package com.quanotor.payment.generalflow.net;

import android.os.Handler;
import android.os.Looper;

import com.quanotor.payment.generalflow.net.callback.RequestCallback;
import com.quanotor.payment.generalflow.net.request.RequestCall;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 收银台共用的 OkHttpClient（未设置时使用默认配置），并负责异步执行 RequestCall
 */
public class HttpClientHolder {
	private static final HttpClientHolder INSTANCE = new HttpClientHolder();
	/**
	 * Static and shared by every caller. A setClient call made after first use affects only later
	 * getClient calls.
	 */
	private static OkHttpClient client;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static HttpClientHolder getInstance() {
		return INSTANCE;
	}

	public static synchronized void setClient(OkHttpClient okHttpClient) {
		client = okHttpClient;
	}

	public static synchronized OkHttpClient getClient() {
		if (client == null) {
			client = new OkHttpClient.Builder()
					.connectTimeout(10000L, TimeUnit.MILLISECONDS)
					.readTimeout(10000L, TimeUnit.MILLISECONDS)
					.build();
		}
		return client;
	}

	public OkHttpClient getOkHttpClient() {
		return getClient();
	}

	/**
	 * 异步执行已准备好的请求，结果在主线程交给 callback
	 */
	public void execute(final RequestCall requestCall, final RequestCallback callback) {
		// A missing request or Call returns silently, and the callback is never invoked.
		if (requestCall == null || requestCall.getCall() == null) {
			return;
		}
		requestCall.getCall().enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onError(e);
						}
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = null;
				IOException error = null;
				try {
					if (response.isSuccessful()) {
						body = response.body().string();
					} else {
						// A non-2xx status becomes an IOException carrying the code, so a 404
						// gives "HTTP 404". Callers therefore see network failures and status
						// failures through one error path.
						error = new IOException("HTTP " + response.code());
					}
				} catch (IOException e) {
					error = e;
				} finally {
					// Closed in finally, so the response is released even when reading the body
					// throws.
					response.close();
				}
				final String result = body;
				final IOException failure = error;
				post(new Runnable() {
					@Override
					public void run() {
						if (callback == null) {
							return;
						}
						if (failure != null) {
							callback.onError(failure);
						} else {
							callback.onResponse(result);
						}
					}
				});
			}
		});
	}

	private void post(Runnable task) {
		mainHandler.post(task);
	}
}
