package com.talrinor.payment.quanotor.counter.ui.fingerprintguide;

public class FingerprintGuideFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static FingerprintGuideFragment newInstance(boolean arg0) {
		return new FingerprintGuideFragment();
	}
}
