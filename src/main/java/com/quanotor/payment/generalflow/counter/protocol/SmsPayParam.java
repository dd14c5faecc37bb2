package com.quanotor.payment.generalflow.counter.protocol;

public class SmsPayParam {
	public java.lang.String appId;
	public java.lang.String payParam;
	public com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo extraInfo;
	public java.lang.String payWayType;
	public java.lang.Object signData;
	public java.lang.String payChannelId;
	public java.lang.Object nonceStr;
	public java.lang.Object timeStamp;
	public java.lang.Object bizMethod;
	private com.quanotor.payment.generalflow.counter.entity.PayChannel payChannelInfo;
	private com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo couponExtraInfo;
	private com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo commonCouponExtraInfo;
	private java.lang.String tdSignedData;
	private java.lang.Object orderInfo;

	public void setPayChannelInfo(com.quanotor.payment.generalflow.counter.entity.PayChannel payChannelInfo) {
		this.payChannelInfo = payChannelInfo;
	}

	public void setCouponExtraInfo(com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo extraInfo) {
		this.couponExtraInfo = extraInfo;
	}

	public void setCommonCouponExtraInfo(com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo extraInfo) {
		this.commonCouponExtraInfo = extraInfo;
	}

	public void setTdSignedData(java.lang.String text) {
		this.tdSignedData = text;
	}

	public void clonePayParamByPayInfoNecessary(java.lang.Object payInfo) {
	}

	public void setOrderInfo(java.lang.Object orderInfo) {
		this.orderInfo = orderInfo;
	}
}
