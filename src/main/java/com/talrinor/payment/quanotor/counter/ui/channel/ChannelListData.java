package com.talrinor.payment.quanotor.counter.ui.channel;

public class ChannelListData {
	private java.lang.Object payChannelList;

	public ChannelListData(java.util.List<com.talrinor.payment.quanotor.counter.entity.PayChannel> arg0, java.lang.String arg1, java.lang.String arg2) {
	}

	public ChannelListData() {
	}

	public static boolean isDataReady(com.talrinor.payment.quanotor.counter.ui.channel.ChannelListData channelListData) {
		return false;
	}

	public static boolean isValid(com.talrinor.payment.quanotor.counter.ui.channel.ChannelListData channelListData) {
		return false;
	}

	public void setPayChannelList(java.lang.Object payChannelList) {
		this.payChannelList = payChannelList;
	}
}
