package com.quanotor.payment.generalflow.counter.entity;

public class CPOrderPayParam<T> implements java.io.Serializable {
	public java.lang.String payParam;
	public java.lang.String appId;
}
