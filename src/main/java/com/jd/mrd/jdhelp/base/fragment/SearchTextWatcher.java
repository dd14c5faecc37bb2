package com.jd.mrd.jdhelp.base.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.jd.mrd.jdhelp.R;

/**
 * 输入变化时显示/隐藏清空按钮，并请求联想词。
 */
class SearchTextWatcher implements TextWatcher {

	private final MenuTransportNavigationFragment fragment;

	SearchTextWatcher(MenuTransportNavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		boolean empty = s == null || s.length() <= 0;
		View root = fragment.getView();
		if (root != null) {
			View deleteLayout = root.findViewById(R.id.delete_layout);
			if (deleteLayout != null) {
				deleteLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
			}
		}
		if (empty || fragment.suggestionSearch == null) {
			return;
		}
		fragment.suggestionSearch.requestSuggestion(new SuggestionSearchOption()
				.keyword(s.toString()).city("北京"));
	}
}
