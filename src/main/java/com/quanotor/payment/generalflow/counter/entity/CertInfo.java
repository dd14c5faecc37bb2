/*
 * Holder certificate details plus UI flags for whether the name is editable and whether the
 * certificate block is shown. The certificate number and type, the encrypted card number and the
 * card-number edit flag are private and reached through accessors.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

/**
 * 持卡人证件信息
 */
public class CertInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String fullName;
	public String certlevel;
	public boolean isEditFullName;
	public boolean isShowCertInfo;
	private boolean editIndexCardNo;
	private String encryptCardNo;
	private String certNum;
	private String certType;

	public boolean isEditIndexCardNo() {
		return editIndexCardNo;
	}

	public void setEditIndexCardNo(boolean editIndexCardNo) {
		this.editIndexCardNo = editIndexCardNo;
	}

	public String getEncryptCardNo() {
		return encryptCardNo;
	}

	public void setEncryptCardNo(String encryptCardNo) {
		this.encryptCardNo = encryptCardNo;
	}

	/**
	 * Writes the public fullName field; there is no getter, so reads go to the field directly.
	 */
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public String getCertNum() {
		return certNum;
	}

	public void setCertNum(String certNum) {
		this.certNum = certNum;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}
}
