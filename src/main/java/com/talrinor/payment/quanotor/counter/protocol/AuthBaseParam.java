package com.talrinor.payment.quanotor.counter.protocol;

public class AuthBaseParam {
	protected void onEncrypt() {
	}
}
