package com.talrinor.payment.quanotor.counter.ui.g;

public class ExtraVerifyFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static ExtraVerifyFragment newInstance() {
		return new ExtraVerifyFragment();
	}
}
