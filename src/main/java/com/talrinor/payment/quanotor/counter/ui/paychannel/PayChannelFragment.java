package com.talrinor.payment.quanotor.counter.ui.paychannel;

public class PayChannelFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static PayChannelFragment newInstance() {
		return new PayChannelFragment();
	}
}
