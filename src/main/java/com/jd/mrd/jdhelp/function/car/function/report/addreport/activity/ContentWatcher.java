/*
 * Keeps the counter beside the report content box current: after every edit it writes the current
 * length over the fixed limit, for example 12/300, into the activity's count view.
 */
package com.jd.mrd.jdhelp.function.car.function.report.addreport.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 上报内容输入时显示已输入字数（如“12/300”）。
 */
class ContentWatcher implements TextWatcher {

	/**
	 * Used only as the number shown after the slash; nothing here stops input at this length.
	 */
	static final int MAX_LENGTH = 300;

	private final AddReportActivity activity;

	ContentWatcher(AddReportActivity activity) {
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
		// When the activity has no count view, edits update nothing.
		if (activity.contentCountView != null) {
			activity.contentCountView.setText(s.length() + "/" + MAX_LENGTH);
		}
	}
}
