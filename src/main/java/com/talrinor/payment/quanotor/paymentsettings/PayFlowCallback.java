/*
 * Base callback whose fail, complete, finish and cancel hooks do nothing until a subclass
 * overrides them.
 */
package com.talrinor.payment.quanotor.paymentsettings;

public class PayFlowCallback {
	public void onFail() {
	}

	public void onComplete() {
	}

	public void onFinish() {
	}

	public void onCancel() {
	}
}
