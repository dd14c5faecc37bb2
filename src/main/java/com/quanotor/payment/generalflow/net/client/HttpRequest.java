/*
 * Sends a JSON POST through the shared OkHttp client, parses the body into JdpayResponse with Gson
 * and reports the outcome to a NetCallback on the main thread. request notifies start on the
 * caller's thread, then either fails at once or enqueues the call. The OkHttp callbacks run off
 * the main thread and hand their result to the main looper. Each path reports one outcome and then
 * calls notifyFinish.
 */
package com.quanotor.payment.generalflow.net.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.quanotor.payment.generalflow.net.HttpClientHolder;
import com.quanotor.payment.generalflow.net.callback.NetCallback;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 以 JSON 体 POST 到收银台接口，应答解析为 JdpayResponse 后在主线程回调
 */
public class HttpRequest {
	private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public void request(Context context, String url, String json, final NetCallback callback) {
		// A null callback is replaced by a fresh NetCallback, so the notify calls below need no
		// null checks.
		final NetCallback cb = callback != null ? callback : new NetCallback();
		cb.notifyStart();
		Request request;
		try {
			// A null body is sent as an empty string. A malformed URL makes the builder throw,
			// which is reported as code -1 without touching the network.
			request = new Request.Builder().url(url).tag(context)
					.post(RequestBody.create(JSON, json == null ? "" : json)).build();
		} catch (Exception e) {
			cb.notifyError("-1", e.getMessage());
			cb.notifyFinish();
			return;
		}
		HttpClientHolder.getClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				// OkHttp calls this on a background thread, so the error is posted to the main
				// looper before any callback runs.
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						cb.notifyError("-1", e.getMessage());
						cb.notifyFinish();
					}
				});
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				JdpayResponse parsed = null;
				String error = null;
				try {
					// A non-2xx status becomes, for example, "HTTP 500". A body that Gson reads as
					// null, such as an empty body, becomes "empty response". A parse exception
					// passes on its own message. The finally block closes the response either way.
					if (!response.isSuccessful()) {
						error = "HTTP " + response.code();
					} else {
						parsed = new Gson().fromJson(response.body().string(), JdpayResponse.class);
						if (parsed == null) {
							error = "empty response";
						}
					}
				} catch (Exception e) {
					error = e.getMessage();
				} finally {
					response.close();
				}
				final JdpayResponse result = parsed;
				final String errorMsg = error;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						dispatch(result, errorMsg, cb);
					}
				});
			}
		});
	}

	/**
	 * Picks one outcome. No parsed response reports the collected error as -1. resultCode 0 is
	 * success. A non-zero code with resultCtrl goes to notifyControl. Any other code is an error
	 * under its own number: {"resultCode":2,"resultMsg":"x"} gives notifyError("2", "x").
	 */
	private static void dispatch(JdpayResponse response, String error, NetCallback cb) {
		if (response == null) {
			cb.notifyError("-1", error);
		} else if (response.isSuccess()) {
			cb.notifySuccess(response);
		} else if (response.getResultCtrl() != null) {
			cb.notifyControl(String.valueOf(response.getResultCode()), response.getResultMsg(), response.getResultCtrl());
		} else {
			cb.notifyError(String.valueOf(response.getResultCode()), response.getResultMsg());
		}
		cb.notifyFinish();
	}
}
