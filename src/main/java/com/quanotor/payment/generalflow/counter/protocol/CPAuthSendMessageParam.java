package com.quanotor.payment.generalflow.counter.protocol;

public class CPAuthSendMessageParam {
	private java.lang.String signResult;
	private java.lang.String bizData;

	public void setSignResult(java.lang.String signResult) {
		this.signResult = signResult;
	}

	public void copyBaseParam(java.lang.Object baseParam) {
	}

	public void setBizData(java.lang.String arg0) {
		this.bizData = arg0;
	}
}
