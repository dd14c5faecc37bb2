/*
 * A fingerprint guide page fragment, created through a static factory that returns a new instance.
 */
package com.talrinor.payment.quanotor.counter.ui.fingerprintguide;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class FingerprintGuideFragment extends BaseFragment2 {
	public static FingerprintGuideFragment newInstance(boolean enabled) {
		return new FingerprintGuideFragment();
	}
}
