package com.talrinor.payment.quanotor.counter.protocol;

public class ConfirmNewPayParam extends BaseParam {
	public java.lang.Object bizMethod;
	public java.lang.String signResult;
	public java.lang.Object birthDay;
	public com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo extraInfo;
	public java.lang.Object bizData;
	public java.lang.Object data;
	public java.lang.Object bankCard;
	public java.lang.Object payEnum;
	public java.lang.String payChannelId;
	public java.lang.Object channelSign;
	private java.lang.Object orderInfo;
	private java.lang.String tdSignedData;
	private com.talrinor.payment.quanotor.counter.entity.PayChannel payChannelInfo;
	private java.lang.String sign;
	private java.lang.String fidoDeviceId;

	public void setOrderInfo(java.lang.Object arg0) {
		this.orderInfo = arg0;
	}

	public void setSignData() {
	}

	public void setTdSignedData(java.lang.String signedData) {
		this.tdSignedData = signedData;
	}

	public void setPayChannelInfo(com.talrinor.payment.quanotor.counter.entity.PayChannel payChannel) {
		this.payChannelInfo = payChannel;
	}

	public void clonePayParamByPayInfo(com.talrinor.payment.quanotor.counter.entity.PayInfo payInfo) {
	}

	public void setSign(java.lang.String sign) {
		this.sign = sign;
	}

	public void setFidoDeviceId(java.lang.String fido_device_id) {
		this.fidoDeviceId = fido_device_id;
	}

	public void setSignResult(java.lang.String signResult, java.lang.Object arg1) {
	}
}
