package com.talrinor.payment.quanotor.counter.protocol;

public class PayVerifyParam extends BaseParam {
	public java.lang.Object bizMethod;
	private java.lang.String tdSignedData;
	private com.talrinor.payment.quanotor.counter.entity.PayChannel payChannelInfo;

	public void setTdSignedData(java.lang.String signedData) {
		this.tdSignedData = signedData;
	}

	public void setPayChannelInfo(com.talrinor.payment.quanotor.counter.entity.PayChannel payChannel) {
		this.payChannelInfo = payChannel;
	}
}
