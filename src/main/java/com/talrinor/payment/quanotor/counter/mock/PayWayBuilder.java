package com.talrinor.payment.quanotor.counter.mock;

public class PayWayBuilder {
	public java.lang.Object build(java.lang.Object arg0) {
		return null;
	}
}
