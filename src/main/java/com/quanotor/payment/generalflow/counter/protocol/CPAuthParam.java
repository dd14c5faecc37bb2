package com.quanotor.payment.generalflow.counter.protocol;

public class CPAuthParam {
	private java.lang.Object signData;
	private java.lang.String bizData;

	public void setSignData(java.lang.Object signData) {
		this.signData = signData;
	}

	public void copyBaseParam(java.lang.Object payParam) {
	}

	public void setBizData(java.lang.String arg0) {
		this.bizData = arg0;
	}
}
