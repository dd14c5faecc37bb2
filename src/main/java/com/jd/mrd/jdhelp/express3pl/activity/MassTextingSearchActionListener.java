/*
 * Starts the activity's fuzzy waybill search from the soft keyboard's search or done action, or
 * from a hardware Enter key-down.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 群发：软键盘上的搜索/完成键或回车即按输入的关键字查运单
 */
class MassTextingSearchActionListener implements TextView.OnEditorActionListener {

	private final MassTextingActivity activity;

	MassTextingSearchActionListener(MassTextingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only key-down counts, so one Enter press does not search twice; IME actions arrive with
		// a null event.
		boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE || enter) {
			activity.searchKeyword = v.getText().toString().trim();
			// An empty keyword still consumes the action but starts no search.
			if (!TextUtils.isEmpty(activity.searchKeyword)) {
				activity.searchWaybillByLike();
			}
			return true;
		}
		return false;
	}
}
