package com.talrinor.payment.quanotor.counter.ui.bindcard;

public class BindCardFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static BindCardFragment newInstance() {
		return new BindCardFragment();
	}
}
