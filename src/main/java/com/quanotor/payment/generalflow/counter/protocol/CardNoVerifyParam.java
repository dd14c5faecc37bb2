package com.quanotor.payment.generalflow.counter.protocol;

public class CardNoVerifyParam {
	private java.lang.String bizData;

	public void copyBaseParam(java.lang.Object baseParam) {
	}

	public void setBizData(java.lang.String arg0) {
		this.bizData = arg0;
	}
}
