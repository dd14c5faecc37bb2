/*
 * Holds no state: the three-argument constructor ignores the fragment, model and checkout data.
 */
package com.talrinor.payment.quanotor.counter.ui.checkpwd;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PayCheckPwdPresenter {
	public PayCheckPwdPresenter(PayCheckPwdFragment payCheckPwdFragment, PayCheckPwdModel payCheckPwdModel, PayData payData) {
	}

	public PayCheckPwdPresenter() {
	}
}
