package com.quanotor.payment.generalflow.util;

public class PayTypeState {
	private java.lang.Object payType;
	private boolean queryPayWays;

	public java.lang.Object getPayType() {
		return payType;
	}

	public boolean isQueryPayWays() {
		return queryPayWays;
	}
}
