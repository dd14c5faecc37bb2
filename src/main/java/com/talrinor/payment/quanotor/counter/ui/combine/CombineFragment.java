package com.talrinor.payment.quanotor.counter.ui.combine;

public class CombineFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static CombineFragment newInstance() {
		return new CombineFragment();
	}
}
