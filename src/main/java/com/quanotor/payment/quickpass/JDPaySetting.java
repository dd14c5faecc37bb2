package com.quanotor.payment.quickpass;

public class JDPaySetting {
	public static void init(java.lang.Object currentActivity, java.lang.String arg1) {
	}
}
