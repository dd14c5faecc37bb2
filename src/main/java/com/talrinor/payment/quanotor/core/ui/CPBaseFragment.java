/*
 * Page fragment whose getCurrentActivity falls back to a private field when no host is attached;
 * its progress hooks do nothing or return false.
 */
package com.talrinor.payment.quanotor.core.ui;

public class CPBaseFragment extends BaseFragment2 {
	private CPActivity currentActivity;

	public CPActivity getCurrentActivity() {
		return mActivity != null ? mActivity : currentActivity;
	}

	public void dismissProgress() {
	}

	public boolean showNetProgress(Object value) {
		return false;
	}
}
