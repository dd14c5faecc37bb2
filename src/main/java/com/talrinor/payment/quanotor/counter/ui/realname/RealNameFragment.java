package com.talrinor.payment.quanotor.counter.ui.realname;

public class RealNameFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static RealNameFragment newInstance() {
		return new RealNameFragment();
	}
}
