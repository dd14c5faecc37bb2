package com.talrinor.payment.quanotor.counter.entity;

public class BankCardRequest {
	private java.lang.String mobilePayPwd;
	private java.lang.String pcPwd;
	private com.talrinor.payment.quanotor.counter.entity.BankCardInfo bankCard;
	private boolean certExists;
	private java.lang.String verifyParam;
	private java.lang.String signResult;
	private java.lang.String realName;
	private java.lang.String idNo;
	private java.lang.Object activeCode;

	public void setMobilePayPwd(java.lang.String mobilePayPwd) {
		this.mobilePayPwd = mobilePayPwd;
	}

	public void setPcPwd(java.lang.String arg0) {
		this.pcPwd = arg0;
	}

	public void setBankCard(com.talrinor.payment.quanotor.counter.entity.BankCardInfo arg0) {
		this.bankCard = arg0;
	}

	public void setCertExists(boolean isCertExits) {
		this.certExists = isCertExits;
	}

	public void setVerifyParam(java.lang.String verifyBioCode) {
		this.verifyParam = verifyBioCode;
	}

	public void setSignResult(java.lang.String signResult) {
		this.signResult = signResult;
	}

	public void setRealName(java.lang.String input) {
		this.realName = input;
	}

	public void setIdNo(java.lang.String idCard) {
		this.idNo = idCard;
	}

	public void setActiveCode(java.lang.Object payToken) {
		this.activeCode = payToken;
	}
}
