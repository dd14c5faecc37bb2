/*
 * Runs a POI search from the search box when the keyboard's search action or an Enter key-down
 * fires, storing the trimmed text as the fragment's keyword.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 软键盘的搜索键：按输入内容检索。
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private final MenuTransportNavigationFragment fragment;

	SearchEditorActionListener(MenuTransportNavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// A hardware Enter counts only on ACTION_DOWN, so the matching key-up returns false
		// instead of searching a second time.
		boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
			return false;
		}
		String input = v.getText().toString().trim();
		// Blank or whitespace-only input shows a prompt but still returns true, so the editor
		// treats the action as handled.
		if (input.length() == 0) {
			Toast.makeText(fragment.hostActivity, "请输入地址", Toast.LENGTH_SHORT).show();
			return true;
		}
		fragment.keyword = input;
		fragment.searchPoi(input);
		return true;
	}
}
