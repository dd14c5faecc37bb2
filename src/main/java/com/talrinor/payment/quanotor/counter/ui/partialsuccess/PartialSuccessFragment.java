package com.talrinor.payment.quanotor.counter.ui.partialsuccess;

public class PartialSuccessFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static PartialSuccessFragment newInstance() {
		return new PartialSuccessFragment();
	}
}
