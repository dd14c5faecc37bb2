/*
 * Toggles the auto-login button's selected state on each click and saves the new value under the
 * isAutoLogin preference key.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.view.View;

import com.jd.mrd.jdhelp.util.PreferenceHelper;

/**
 * “自动登录”开关：切换按钮的选中状态，并存入偏好 isAutoLogin（欢迎页据此自动登录）。
 */
class RememberChoiceClickListener implements View.OnClickListener {

	RememberChoiceClickListener(LoginActivity activity) {
	}

	@Override
	public void onClick(View v) {
		boolean remember = !v.isSelected();
		v.setSelected(remember);
		// commit() writes synchronously, so the stored flag matches the button before the click
		// returns.
		PreferenceHelper.getPreferences().edit().putBoolean("isAutoLogin", remember).commit();
	}
}
