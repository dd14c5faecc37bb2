/*
 * OkHttp interceptor that logs each request's method and URL before passing it on. Only when
 * showResponse is set does it also log the status code, URL and elapsed milliseconds after the
 * reply.
 */
package com.quanotor.payment.generalflow.net.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录请求地址、应答码与耗时（showResponse 为 false 时只记请求）
 */
public class LoggingInterceptor implements Interceptor {
	private final String tag;
	private final boolean showResponse;

	public LoggingInterceptor(String tag, boolean showResponse) {
		// A null tag falls back to the class name, so Log.d always gets a tag.
		this.tag = tag == null ? "LoggingInterceptor" : tag;
		this.showResponse = showResponse;
	}

	public LoggingInterceptor() {
		this("LoggingInterceptor", false);
	}

	@Override
	public Response intercept(Chain chain) throws IOException {
		Request request = chain.request();
		long start = System.currentTimeMillis();
		Log.d(tag, "--> " + request.method() + " " + request.url());
		// The elapsed time covers everything after this interceptor in the chain. If proceed
		// throws, no reply line is logged.
		Response response = chain.proceed(request);
		if (showResponse) {
			Log.d(tag, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - start) + "ms)");
		}
		return response;
	}
}
