/*
 * Ties the agreement checkbox to the registration screen's next button.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.widget.CompoundButton;

/**
 * 同意注册协议后才能点击“下一步”。
 */
class AgreeCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final RegistActivity activity;

	AgreeCheckedChangeListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking disables the button again, so the button state follows the checkbox both
		// ways.
		activity.nextButton.setEnabled(isChecked);
	}
}
