/*
 * On each edit of the shop input, it searches shops through shopSearchHelper, builds a new
 * ShopListAdapter over the matches, filters it by the typed text and shows the list.
 */
package com.jd.mrd.jdhelp.function.site.sign.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jd.mrd.jdhelp.function.site.sign.adapter.ShopListAdapter;

/**
 * 门店输入框内容变化时，按输入查找门店并显示候选列表。
 */
class ShopTextWatcher implements TextWatcher {

	private final SignActivity activity;

	ShopTextWatcher(SignActivity activity) {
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
		// Edits made before shopSearchHelper is set do nothing.
		if (activity.shopSearchHelper == null) {
			return;
		}
		// matchedShops is kept on the activity so that ShopItemClickListener reads the same list
		// by position.
		activity.matchedShops = activity.shopSearchHelper.search(s);
		activity.shopAdapter = new ShopListAdapter(activity, activity.matchedShops);
		activity.shopAdapter.filter(s.toString());
		activity.shopListView.setAdapter(activity.shopAdapter);
		// The list is shown even when nothing matches.
		activity.shopListView.setVisibility(View.VISIBLE);
	}
}
