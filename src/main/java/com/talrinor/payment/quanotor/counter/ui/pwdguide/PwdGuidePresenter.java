/*
 * A password-guide presenter whose constructors accept pay-set info and pay data but store
 * neither.
 */
package com.talrinor.payment.quanotor.counter.ui.pwdguide;

import com.talrinor.payment.quanotor.counter.entity.PaySetInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PwdGuidePresenter {
	public PwdGuidePresenter(PwdGuideFragment pwdGuideFragment, PaySetInfo paySetInfo, PayData payData) {
	}

	public PwdGuidePresenter() {
	}
}
