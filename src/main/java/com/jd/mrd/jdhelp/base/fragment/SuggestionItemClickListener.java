/*
 * When a suggestion row is tapped, its toString text becomes the fragment's keyword and a POI
 * search for that text starts.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选中一条联想词后按该词检索。
 */
class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

	private final MenuTransportNavigationFragment fragment;

	SuggestionItemClickListener(MenuTransportNavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		// A null row item is ignored and leaves the keyword unchanged.
		if (item == null) {
			return;
		}
		fragment.keyword = item.toString();
		fragment.searchPoi(fragment.keyword);
	}
}
