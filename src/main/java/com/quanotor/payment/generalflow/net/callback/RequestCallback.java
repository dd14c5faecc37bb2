/*
 * Empty hooks for a raw request's stages; subclasses override only the stages they need.
 */
package com.quanotor.payment.generalflow.net.callback;

import okhttp3.Request;

/**
 * RequestCall 的回调：发出前、应答内容、失败
 */
public class RequestCallback {
	public void onBefore(Request request, int type) {
	}

	public void onResponse(String body) {
	}

	public void onError(Exception e) {
	}
}
