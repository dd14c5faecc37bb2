/*
 * Fills the shop input with the tapped candidate's name, moves the cursor to the end and hides the
 * candidate list.
 */
package com.jd.mrd.jdhelp.function.site.sign.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jd.las.jdams.phone.info.common.ShopInfo;

/**
 * 点选候选门店：把门店名称填入输入框，收起候选列表。
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {

	private final SignActivity activity;

	ShopItemClickListener(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Skips taps that arrive after matchedShops was replaced with a null or shorter list.
		if (activity.matchedShops == null || position >= activity.matchedShops.size()) {
			return;
		}
		ShopInfo shop = activity.matchedShops.get(position);
		activity.shopEdit.setText(shop.getSite_name());
		// The cursor goes to the end of the new text so typing continues after the name.
		activity.shopEdit.setSelection(activity.shopEdit.getText().length());
		// If ShopTextWatcher is attached to shopEdit, setText above shows the list again, so
		// hiding has to come last.
		activity.shopListView.setVisibility(View.INVISIBLE);
	}
}
