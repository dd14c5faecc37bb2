/*
 * Write-only holder for an error message and an error code.
 */
package com.quanotor.payment.generalflow.net;

public class NetErrorInfo {
	private String errorMsg;
	private String errorCode;

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
