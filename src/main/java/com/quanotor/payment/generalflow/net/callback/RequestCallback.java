package com.quanotor.payment.generalflow.net.callback;

/**
 * RequestCall 的回调：发出前、应答内容、失败
 */
public class RequestCallback {
	public void onBefore(okhttp3.Request request, int type) {
	}

	public void onResponse(String body) {
	}

	public void onError(Exception e) {
	}
}
