package com.talrinor.payment.quanotor;

public class BaseModel {
	private com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo;
	private com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam orderPayParam;

	public void setPayInfo(com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo) {
		this.payInfo = payInfo;
	}

	public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getOrderPayParam() {
		return orderPayParam;
	}

	public void setOrderPayParam(com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam param) {
		this.orderPayParam = param;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayInfo getPayInfo() {
		return payInfo;
	}
}
