package com.quanotor.payment.generalflow.counter.protocol;

public class CPAuthConfirmParam {
	private java.lang.String signResult;
	private java.lang.String bizData;
	private java.lang.Object signData;

	public void setSignResult(java.lang.String signResult) {
		this.signResult = signResult;
	}

	public void copyBaseParam(java.lang.Object baseParam) {
	}

	public void setBizData(java.lang.String arg0) {
		this.bizData = arg0;
	}

	public void setSignData(java.lang.Object arg0) {
		this.signData = arg0;
	}
}
