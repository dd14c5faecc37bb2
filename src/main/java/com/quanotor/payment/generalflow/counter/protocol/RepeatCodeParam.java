package com.quanotor.payment.generalflow.counter.protocol;

public class RepeatCodeParam {
	public java.lang.Object repeatParam;
	public java.lang.Object phone;
}
