package com.talrinor.payment.quanotor.counter.ui.channel;

import com.talrinor.payment.quanotor.counter.entity.PayChannel;

import java.util.List;

public class ChannelListData {
	private Object payChannelList;

	public ChannelListData(List<PayChannel> list, String text, String text2) {
	}

	public ChannelListData() {
	}

	public static boolean isDataReady(ChannelListData channelListData) {
		return false;
	}

	public static boolean isValid(ChannelListData channelListData) {
		return false;
	}

	public void setPayChannelList(Object payChannelList) {
		this.payChannelList = payChannelList;
	}
}
