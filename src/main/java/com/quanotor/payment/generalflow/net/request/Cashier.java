/*
 * Runs a cashier call through HttpRequest and translates its NetCallback stages one to one into a
 * ResultCallback.
 */
package com.quanotor.payment.generalflow.net.request;

import android.content.Context;

import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.net.callback.NetCallback;
import com.quanotor.payment.generalflow.net.callback.ResultCallback;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;

/**
 * 收银台接口请求，结果以 ResultCallback 回调（风控失败走 onVerifyFailure）
 */
public class Cashier {
	public void request(Context context, String url, String paramJson, final ResultCallback callback) {
		// A null callback becomes an empty ResultCallback, so the forwarding methods need no null
		// checks.
		final ResultCallback cb = callback != null ? callback : new ResultCallback();
		new HttpRequest().request(context, url, paramJson, new NetCallback() {
			@Override
			public void onStart() {
				cb.onStart();
			}

			@Override
			public void onSuccess(JdpayResponse response) {
				cb.onSuccess(response);
			}

			@Override
			public void onFailure(String controlMsg, ControlInfo controlInfo) {
				cb.onVerifyFailure(controlMsg, controlInfo);
			}

			@Override
			public void onFailure(String code, String message) {
				cb.onFailure(code, message);
			}

			@Override
			public void onFinish() {
				cb.onFinish();
			}
		});
	}
}
