package com.quanotor.payment.generalflow.counter.protocol;

public class CPQueryUserInfoParam {
	private java.lang.Object data;

	public void setData(java.lang.Object encryptedKey) {
		this.data = encryptedKey;
	}
}
