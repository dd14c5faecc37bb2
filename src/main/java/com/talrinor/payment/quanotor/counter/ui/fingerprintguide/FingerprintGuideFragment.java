package com.talrinor.payment.quanotor.counter.ui.fingerprintguide;

public class FingerprintGuideFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static com.talrinor.payment.quanotor.counter.ui.combine.CombineModel newInstance(boolean arg0) {
		return null;
	}
}
