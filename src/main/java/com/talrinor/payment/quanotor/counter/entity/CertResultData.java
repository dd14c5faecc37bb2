/*
 * Serializable wrapper holding a single public CertInfo, null until assigned.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

/**
 * 证件信息查询结果
 */
public class CertResultData implements Serializable {
	private static final long serialVersionUID = 1L;
	public CertInfo certInfo;
}
