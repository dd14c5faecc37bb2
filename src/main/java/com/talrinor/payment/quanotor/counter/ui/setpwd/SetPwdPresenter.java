package com.talrinor.payment.quanotor.counter.ui.setpwd;

public class SetPwdPresenter {
	public SetPwdPresenter(com.talrinor.payment.quanotor.counter.ui.setpwd.SetPwdFragment arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg2) {
	}

	public SetPwdPresenter() {
	}
}
