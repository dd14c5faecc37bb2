package com.talrinor.payment.quanotor;

public class JDPayCallBack {
	public java.lang.Object onResult(android.content.Intent result) {
		return null;
	}
}
