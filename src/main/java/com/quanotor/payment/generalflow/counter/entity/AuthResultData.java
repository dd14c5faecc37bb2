package com.quanotor.payment.generalflow.counter.entity;

public class AuthResultData {
	public java.lang.String signResult;
	public com.quanotor.payment.generalflow.counter.entity.CPPayResultInfo resultInfo;
	private java.lang.Object displayData;

	public java.lang.Object nextStepNeedConfirm() {
		return null;
	}

	public java.lang.Object authNextStepNeedSMS() {
		return null;
	}

	public java.lang.Object authNextStepIsFinish() {
		return null;
	}

	public java.lang.Object getDisplayData() {
		return displayData;
	}
}
