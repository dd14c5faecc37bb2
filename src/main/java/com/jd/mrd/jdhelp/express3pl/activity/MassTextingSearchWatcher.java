/*
 * Keeps the mass-notice search keyword in step with the input field and shows the clear button
 * only while the field has text.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 群发：输入变化时更新搜索关键字，有文字时显示清空按钮
 */
class MassTextingSearchWatcher implements TextWatcher {

	private final MassTextingActivity activity;

	MassTextingSearchWatcher(MassTextingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.searchKeyword = s.toString().trim();
		// Visibility uses the raw length and the keyword uses trimmed text, so an input of two
		// spaces shows the button while the keyword is "".
		activity.clearSearchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
