package com.talrinor.payment.quanotor.counter.ui.noverify;

public class NoVerifySuccessFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static NoVerifySuccessFragment newInstance(com.talrinor.payment.quanotor.counter.entity.PayResultData arg0) {
		return new NoVerifySuccessFragment();
	}
}
