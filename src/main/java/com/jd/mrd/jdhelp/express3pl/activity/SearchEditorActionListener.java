/*
 * Runs the server search from the soft keyboard's search or done action, or from a hardware Enter
 * key-down.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 联系客户：软键盘上的搜索/完成键或回车即按单号查询
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final ContactCustomerActivity activity;

	SearchEditorActionListener(ContactCustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Key-up is ignored, so one Enter press does not query twice; IME actions arrive with a
		// null event.
		boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
			ContactSearch.searchRemote(activity);
			// Returns true so the keyboard does not perform its default action as well.
			return true;
		}
		return false;
	}
}
