/*
 * Public-field wrapper around one CertificateInfo from the digitalcert package.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.digitalcert.CertificateInfo;

public class CertificateStatusData {
	public CertificateInfo certificateInfo;
}
