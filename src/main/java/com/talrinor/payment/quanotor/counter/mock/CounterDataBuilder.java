package com.talrinor.payment.quanotor.counter.mock;

public class CounterDataBuilder {
	public java.lang.Object build(java.lang.Object arg0) {
		return null;
	}
}
