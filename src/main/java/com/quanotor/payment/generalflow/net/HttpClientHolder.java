package com.quanotor.payment.generalflow.net;

public class HttpClientHolder {
	public static void setClient(okhttp3.OkHttpClient okHttpClient) {
	}

	public static com.selroza.datacollector.DeviceInfo getInstance() {
		return null;
	}
}
