/*
 * Collapses every other group when one expands. The group count comes from the adapter, and
 * collapsing goes through the fragment's expandableListView, so both must refer to the same list.
 */
package com.jd.mrd.jdmobileeclp.function.order.fragment;

import android.widget.ExpandableListView;

import com.jd.mrd.jdmobileeclp.function.order.adapter.ShopGroupAdapter;

/**
 * 同一时间只展开一组：展开一组时收起其余各组
 */
class OrderGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	private final OrderDetailFragment fragment;
	private final ShopGroupAdapter adapter;

	OrderGroupExpandListener(OrderDetailFragment fragment, ShopGroupAdapter adapter) {
		this.fragment = fragment;
		this.adapter = adapter;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			if (i != groupPosition) {
				fragment.expandableListView.collapseGroup(i);
			}
		}
	}
}
