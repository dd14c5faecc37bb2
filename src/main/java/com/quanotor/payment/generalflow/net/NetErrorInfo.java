package com.quanotor.payment.generalflow.net;

public class NetErrorInfo {
	private java.lang.String errorMsg;
	private java.lang.String errorCode;

	public void setErrorMsg(java.lang.String arg0) {
		this.errorMsg = arg0;
	}

	public void setErrorCode(java.lang.String arg0) {
		this.errorCode = arg0;
	}
}
