package com.quanotor.payment.generalflow.counter.ui.flow;

public class SmsFragment extends com.quanotor.payment.generalflow.core.ui.BaseFragment2 {
	public static SmsFragment newInstance() {
		return new SmsFragment();
	}
}
