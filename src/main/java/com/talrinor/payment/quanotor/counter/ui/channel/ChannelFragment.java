package com.talrinor.payment.quanotor.counter.ui.channel;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class ChannelFragment extends BaseFragment2 {
	public static ChannelFragment newInstance() {
		return new ChannelFragment();
	}
}
