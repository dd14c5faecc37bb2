/*
 * A fingerprint guide presenter type. One constructor takes the guide fragment, the payment
 * setting info and the payment data, and the other takes nothing. It holds no fields.
 */
package com.talrinor.payment.quanotor.counter.ui.fingerprintguide;

import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class FingerprintGuidePresenter {
	public FingerprintGuidePresenter(FingerprintGuideFragment fingerprintGuideFragment, PaySetInfo paySetInfo, PayData payData) {
	}

	public FingerprintGuidePresenter() {
	}
}
