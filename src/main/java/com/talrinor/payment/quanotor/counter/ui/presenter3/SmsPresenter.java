/*
 * An SMS presenter whose two constructors keep none of their arguments; the class holds no state.
 */
package com.talrinor.payment.quanotor.counter.ui.presenter3;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class SmsPresenter {
	public SmsPresenter(SmsFragment smsFragment, PayData payData, CertInstallState certInstallState) {
	}

	public SmsPresenter() {
	}
}
