package com.talrinor.payment.quanotor.counter.ui.channel;

public class ChannelModel {
	public ChannelModel(java.util.List<com.talrinor.payment.quanotor.counter.entity.PayChannel> arg0, java.lang.String arg1, java.lang.String arg2) {
	}

	public ChannelModel() {
	}

	public static boolean checkData(com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel arg0) {
		return false;
	}
}
