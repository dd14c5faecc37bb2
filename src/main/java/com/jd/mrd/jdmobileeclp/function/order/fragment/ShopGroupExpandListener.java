/*
 * Keeps one shop expanded at a time and loads chart data lazily, using the fragment's
 * shopSoCounts, expandableListView, shopSoGroups and requestShopCounts as shared state.
 */
package com.jd.mrd.jdmobileeclp.function.order.fragment;

import android.widget.ExpandableListView;

import com.jd.mrd.jdmobileeclp.function.order.bean.ShopSoCount;

/**
 * 展开一个店铺时收起其余店铺；该店铺的线图数据还没取过时按店铺编号去取
 * （结果由 ShopDetailFragment.onSuccess 放进 shopSoGroups）
 */
class ShopGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	private final ShopDetailFragment fragment;

	ShopGroupExpandListener(ShopDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < fragment.shopSoCounts.size(); i++) {
			if (i != groupPosition) {
				fragment.expandableListView.collapseGroup(i);
			}
		}
		// Checked after collapsing so a position outside shopSoCounts never reaches get.
		if (groupPosition < 0 || groupPosition >= fragment.shopSoCounts.size()) {
			return;
		}
		ShopSoCount shop = fragment.shopSoCounts.get(groupPosition);
		// Data is fetched only when the id is known and has no entry yet, so expanding the same
		// shop again reuses the cached data; a null map means nothing has been fetched.
		if (shop.getId() != null
				&& (fragment.shopSoGroups == null || !fragment.shopSoGroups.containsKey(shop.getId()))) {
			fragment.requestShopCounts(shop.getId());
		}
	}
}
