package com.quanotor.payment.generalflow.counter.entity;

public class CertInfo {
	public java.lang.Object fullName;
	public java.lang.Object certlevel;
	public java.lang.Object isEditFullName;
	public java.lang.Object isShowCertInfo;
	private boolean editIndexCardNo;
	private java.lang.Object encryptCardNo;
	private java.lang.String certNum;
	private java.lang.String certType;

	public boolean isEditIndexCardNo() {
		return editIndexCardNo;
	}

	public java.lang.Object getEncryptCardNo() {
		return encryptCardNo;
	}

	public void setFullName(java.lang.String userName) {
		this.fullName = userName;
	}

	public void setCertNum(java.lang.String certNum) {
		this.certNum = certNum;
	}

	public void setCertType(java.lang.String certType) {
		this.certType = certType;
	}

	public void setEditIndexCardNo(boolean isEditIndexCardNo) {
		this.editIndexCardNo = isEditIndexCardNo;
	}

	public void setEncryptCardNo(java.lang.Object encryptCardNo) {
		this.encryptCardNo = encryptCardNo;
	}
}
