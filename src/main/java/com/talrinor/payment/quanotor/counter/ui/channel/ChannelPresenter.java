package com.talrinor.payment.quanotor.counter.ui.channel;

public class ChannelPresenter {
	public ChannelPresenter(com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.channel.ChannelModel arg2) {
	}

	public ChannelPresenter(com.talrinor.payment.quanotor.counter.ui.channel.ChannelFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.channel.ChannelListData arg2) {
	}

	public ChannelPresenter() {
	}
}
