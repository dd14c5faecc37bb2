package com.talrinor.payment.quanotor.counter.ui.paychannel;

public class PayChannelFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static com.talrinor.payment.quanotor.counter.ui.combine.CombineModel newInstance() {
		return null;
	}
}
