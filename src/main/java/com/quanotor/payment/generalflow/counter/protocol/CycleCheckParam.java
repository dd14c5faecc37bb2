package com.quanotor.payment.generalflow.counter.protocol;

public class CycleCheckParam {
	public int checkResultParam;
	public java.lang.String appId;
	public java.lang.String payParam;
	public java.lang.Object businessType;
}
