package com.talrinor.payment.quanotor.counter.ui.channel;

public class ChannelFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static ChannelFragment newInstance() {
		return new ChannelFragment();
	}
}
