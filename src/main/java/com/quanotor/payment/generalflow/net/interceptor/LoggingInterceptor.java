package com.quanotor.payment.generalflow.net.interceptor;

public class LoggingInterceptor {
	public LoggingInterceptor(java.lang.String arg0, boolean arg1) {
	}

	public LoggingInterceptor() {
	}
}
