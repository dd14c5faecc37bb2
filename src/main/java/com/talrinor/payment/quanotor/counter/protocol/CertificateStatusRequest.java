/*
 * Sent by queryCertificateStatus, whose typed handler expects CertificateStatusData; adds untyped
 * bizData and data, plus a write-only session key and mode.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class CertificateStatusRequest extends BaseParam {
	public Object bizData;
	public Object data;
	private String sessionKey;
	private String mode;

	public void setSessionKey(String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(String session_mode) {
		this.mode = session_mode;
	}
}
