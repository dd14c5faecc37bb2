package com.talrinor.payment.quanotor.counter.ui.channel;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class ChannelPresenter {
	public ChannelPresenter(ChannelFragment channelFragment, PayData payData, ChannelModel channelModel) {
	}

	public ChannelPresenter(ChannelFragment channelFragment, PayData payData, ChannelListData channelListData) {
	}

	public ChannelPresenter() {
	}
}
