package com.talrinor.payment.quanotor.core.ui;

public class CPBaseFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	private com.talrinor.payment.quanotor.core.ui.CPActivity currentActivity;

	public com.talrinor.payment.quanotor.core.ui.CPActivity getCurrentActivity() {
		return mActivity != null ? mActivity : currentActivity;
	}

	public void dismissProgress() {
	}

	public boolean showNetProgress(java.lang.Object arg0) {
		return false;
	}
}
