package com.quanotor.payment.generalflow.net.ssl;

public class SslConfigHelper {
	public static com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsFragmentFactory create(java.lang.Object arg0, java.lang.Object arg1, java.lang.Object arg2) {
		return null;
	}

	public static class SslConfig {
		public java.lang.Object socketFactory;
		public java.lang.Object trustManager;
	}
}
