/*
 * Filters the local waybill list on every text change and shows the clear button while there is
 * text.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 联系客户：输入变化时过滤本地运单，有文字时显示清空按钮
 */
class SearchTextWatcher implements TextWatcher {

	private final ContactCustomerActivity activity;

	SearchTextWatcher(ContactCustomerActivity activity) {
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
		// Visibility uses the untrimmed length, while filterLocal trims the keyword.
		activity.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
		ContactSearch.filterLocal(activity, s.toString());
	}
}
