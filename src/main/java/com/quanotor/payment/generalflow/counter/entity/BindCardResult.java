/*
 * Read-only bind-card result: the holder's certificate info and a title.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

public class BindCardResult implements Serializable {
	private CertInfo certInfo;
	private String title;

	public CertInfo getCertInfo() {
		return certInfo;
	}

	public String getTitle() {
		return title;
	}
}
