package com.talrinor.payment.quanotor.counter.ui.checkpwd;

public class PayCheckPwdPresenter {
	public PayCheckPwdPresenter(com.talrinor.payment.quanotor.counter.ui.checkpwd.PayCheckPwdFragment arg0, com.talrinor.payment.quanotor.counter.ui.checkpwd.PayCheckPwdModel arg1, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg2) {
	}

	public PayCheckPwdPresenter() {
	}
}
