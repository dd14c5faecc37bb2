package com.quanotor.payment.generalflow.counter.entity;

public class PayChannelSelection {
	public com.quanotor.payment.generalflow.counter.entity.ChannelExtraInfo extraInfo;
	public java.lang.Object payChannel;
	public java.lang.Object bankCardInfo;

	public static java.lang.Object getPayInfoWithDefaultPayChannel(com.quanotor.payment.generalflow.counter.ui.pay.PayUIData activity) {
		return null;
	}

	public java.lang.Object hasExtraInfo() {
		return null;
	}

	public com.quanotor.payment.generalflow.counter.entity.PayChannel getPayChannel() {
		return (com.quanotor.payment.generalflow.counter.entity.PayChannel) payChannel;
	}
}
