package com.quanotor.payment.generalflow.counter.entity;

public class BankCardBindResult {
	public java.lang.Object bankCardInfo;
	public java.lang.String token;
}
