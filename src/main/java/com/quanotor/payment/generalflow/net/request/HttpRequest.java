/*
 * Facade whose request, post and send all make the same call on one net.client.HttpRequest. That
 * client keeps only static fields, so sharing one instance carries no per-call state.
 */
package com.quanotor.payment.generalflow.net.request;

import android.content.Context;

import com.quanotor.payment.generalflow.net.callback.NetCallback;

/**
 * 收银台接口请求（POST JSON），request / post / send 为同一操作
 */
public class HttpRequest {
	private final com.quanotor.payment.generalflow.net.client.HttpRequest client = new com.quanotor.payment.generalflow.net.client.HttpRequest();

	public void request(Context context, String url, String json, NetCallback callback) {
		client.request(context, url, json, callback);
	}

	public void post(Context context, String url, String json, NetCallback callback) {
		client.request(context, url, json, callback);
	}

	public void send(Context context, String url, String json, NetCallback callback) {
		client.request(context, url, json, callback);
	}
}
