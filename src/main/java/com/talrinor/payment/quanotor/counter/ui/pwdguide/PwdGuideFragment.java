/*
 * A fragment that adds nothing to BaseFragment2; newInstance returns a new instance and stores
 * nothing on it.
 */
package com.talrinor.payment.quanotor.counter.ui.pwdguide;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;

public class PwdGuideFragment extends BaseFragment2 {
	public static PwdGuideFragment newInstance(boolean enabled) {
		return new PwdGuideFragment();
	}
}
