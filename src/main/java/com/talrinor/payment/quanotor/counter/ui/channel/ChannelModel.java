package com.talrinor.payment.quanotor.counter.ui.channel;

public class ChannelModel {
	public static boolean checkData(com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel arg0) {
		return false;
	}
}
