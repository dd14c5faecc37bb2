package com.talrinor.payment.quanotor.counter.ui.limit;

public class LimitFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static LimitFragment newInstance(boolean arg0) {
		return new LimitFragment();
	}
}
