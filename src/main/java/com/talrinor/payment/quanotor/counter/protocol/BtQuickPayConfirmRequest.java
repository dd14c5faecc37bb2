package com.talrinor.payment.quanotor.counter.protocol;

public class BtQuickPayConfirmRequest extends BaseParam {
	public java.lang.Object mobilePayPwd;
	public java.lang.Object pcPwd;
	public java.lang.Object activeCode;
	private com.talrinor.payment.quanotor.counter.entity.PayChannel payChannelInfo;
	private java.lang.Object orderInfo;

	public void setSignData() {
	}

	public void setPayChannelInfo(com.talrinor.payment.quanotor.counter.entity.PayChannel arg0) {
		this.payChannelInfo = arg0;
	}

	public void clonePayParamByPayInfo(com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo) {
	}

	public void setOrderInfo(java.lang.Object orderInfo) {
		this.orderInfo = orderInfo;
	}
}
