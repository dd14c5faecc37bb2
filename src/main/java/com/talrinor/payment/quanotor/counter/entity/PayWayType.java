package com.talrinor.payment.quanotor.counter.entity;

public class PayWayType {
	public static java.lang.Object JDP_PAY_TYPE_FREE_PASSWORD;
}
