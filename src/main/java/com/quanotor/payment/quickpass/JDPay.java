package com.quanotor.payment.quickpass;

public class JDPay extends com.talrinor.payment.quanotor.JDPay {
	public static void bracelet(java.lang.Object currentActivity, com.quanotor.payment.quickpass.counter.entity.BraceletQueryAccountVo braceletParam) {
	}
}
