/*
 * Handles a tap on a search result: copies the chosen store or center's name into the search box,
 * stores its id on the activity and hides the results list.
 */
package com.jd.mrd.jdhelp.function.site.achievement.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jd.mrd.jdhelp.site.achievement.bean.AreaShopDto;

/**
 * 点选搜索结果：把门店/运营中心名称填入搜索框，记下其id，收起结果列表。
 */
class OnSearchItemClickListener implements AdapterView.OnItemClickListener {

	private final AchievementActivity activity;

	OnSearchItemClickListener(AchievementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter's items must be AreaShopDto, or the cast throws.
		AreaShopDto areaShop = (AreaShopDto) parent.getItemAtPosition(position);
		activity.searchEdit.setText(areaShop.getAreaShopName());
		// Puts the cursor after the filled-in name.
		activity.searchEdit.setSelection(activity.searchEdit.length());
		// parent is the results list itself, so hiding it closes the results.
		parent.setVisibility(View.GONE);
		activity.areaShopId = areaShop.getAreaShopId();
	}
}
