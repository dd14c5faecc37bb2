package com.quanotor.payment.generalflow.net.callback;

public class RequestCallback {
	public void onBefore(okhttp3.Request request, int arg1) {
	}
}
