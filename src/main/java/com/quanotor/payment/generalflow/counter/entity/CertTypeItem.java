/*
 * Read-only pair of a certificate type code and its display text.
 */
package com.quanotor.payment.generalflow.counter.entity;

public class CertTypeItem {
	private String certTypeDesc;
	private String certType;

	public String getCertTypeDesc() {
		return certTypeDesc;
	}

	public String getCertType() {
		return certType;
	}
}
