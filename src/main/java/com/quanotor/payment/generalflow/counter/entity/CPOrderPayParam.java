package com.quanotor.payment.generalflow.counter.entity;

public class CPOrderPayParam<T> {
	public java.lang.String payParam;
	public java.lang.String appId;
}
