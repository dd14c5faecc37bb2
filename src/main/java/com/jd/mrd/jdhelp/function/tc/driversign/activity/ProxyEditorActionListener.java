/*
 * Runs the sign info query when the proxy-code field's keyboard action is Done, Search or Go, or
 * when a hardware Enter key is pressed.
 */
package com.jd.mrd.jdhelp.function.tc.driversign.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 委托书编号输入框按下“完成/搜索/回车”时，按输入的编号查询签收信息。
 */
class ProxyEditorActionListener implements TextView.OnEditorActionListener {

	private final DriverSignActivity activity;

	ProxyEditorActionListener(DriverSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the key-down of Enter counts, so one press does not run the query twice.
		boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_GO || enter) {
			String code = v.getText().toString().trim();
			if (!TextUtils.isEmpty(code)) {
				activity.querySignInfo(code);
			}
			// Consumed even when the input is empty, so the keyboard action does nothing further.
			return true;
		}
		return false;
	}
}
