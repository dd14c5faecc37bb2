/*
 * Maps a checked radio id back to its array position by linear search and passes that position to
 * showFragment.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 底部标签切换：按选中按钮在 menuRadioButtons 中的序号显示对应的 Fragment（0 到 3）
 */
class MenuCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final MenuBaseActivity activity;

	MenuCheckedChangeListener(MenuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton[] buttons = activity.menuRadioButtons;
		for (int i = 0; i < buttons.length; i++) {
			// 第 5 个位置为空
			if (buttons[i] != null && buttons[i].getId() == checkedId) {
				// Returns on the first match; an id not in the array shows nothing. For example,
				// the third button gives showFragment(2).
				activity.showFragment(i);
				return;
			}
		}
	}
}
