package com.talrinor.payment.quanotor.counter.entity;

public class PayChannelListData {
	public java.util.List<com.talrinor.payment.quanotor.counter.entity.PayChannel> payChannelList;
}
