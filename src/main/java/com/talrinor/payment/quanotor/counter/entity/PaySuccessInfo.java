package com.talrinor.payment.quanotor.counter.entity;

public class PaySuccessInfo {
	public com.quanotor.payment.generalflow.counter.entity.CPPayResultInfo resultInfo;
	public java.lang.Object orderDesc;
	public java.lang.Object payBtnText;
	private java.lang.String payBtnType;

	public void setPayBtnType(java.lang.String arg0) {
		this.payBtnType = arg0;
	}
}
