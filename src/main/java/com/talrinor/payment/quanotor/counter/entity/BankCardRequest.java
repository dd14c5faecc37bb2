/*
 * Write-only request body: every field has a setter and none has a getter, so nothing in this
 * class reads the values back.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class BankCardRequest {
	private String mobilePayPwd;
	private String pcPwd;
	private BankCardInfo bankCard;
	/**
	 * Stays false unless setCertExists is called.
	 */
	private boolean certExists;
	private String verifyParam;
	private String signResult;
	private String realName;
	private String idNo;
	private Object activeCode;

	public void setMobilePayPwd(String mobilePayPwd) {
		this.mobilePayPwd = mobilePayPwd;
	}

	public void setPcPwd(String pcPwd) {
		this.pcPwd = pcPwd;
	}

	public void setBankCard(BankCardInfo bankCard) {
		this.bankCard = bankCard;
	}

	public void setCertExists(boolean isCertExits) {
		this.certExists = isCertExits;
	}

	/**
	 * Stores its verifyBioCode argument into the field named verifyParam.
	 */
	public void setVerifyParam(String verifyBioCode) {
		this.verifyParam = verifyBioCode;
	}

	public void setSignResult(String signResult) {
		this.signResult = signResult;
	}

	public void setRealName(String input) {
		this.realName = input;
	}

	public void setIdNo(String idCard) {
		this.idNo = idCard;
	}

	/**
	 * Accepts any Object as the active code, passed in under the parameter name payToken.
	 */
	public void setActiveCode(Object payToken) {
		this.activeCode = payToken;
	}
}
