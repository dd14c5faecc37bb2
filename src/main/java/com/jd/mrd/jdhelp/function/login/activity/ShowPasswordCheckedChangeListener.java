/*
 * Switches the set-password field between visible and masked text when the show-password box
 * changes. It keeps the text class and changes only the password variation.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * “显示密码”勾选时明文显示密码，取消时隐藏；光标保持在末尾。
 */
class ShowPasswordCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final SetPasswordActivity activity;

	ShowPasswordCheckedChangeListener(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Visible-password variation shows the characters but still counts as a password
			// field.
			activity.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			activity.passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		// Puts the cursor after the last character, at an index equal to the text length, so
		// typing continues at the end after the switch.
		activity.passwordEt.setSelection(activity.passwordEt.getText().length());
	}
}
