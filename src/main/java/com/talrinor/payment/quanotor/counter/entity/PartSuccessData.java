package com.talrinor.payment.quanotor.counter.entity;

public class PartSuccessData {
	public com.quanotor.payment.generalflow.counter.entity.CPPayResultInfo resultInfo;
	public com.talrinor.payment.quanotor.counter.entity.CombinePayInfo continuePayInfo;
	private boolean continuePayResultNonEmpty;

	public boolean isContinuePayResultNonEmpty() {
		return continuePayResultNonEmpty;
	}
}
