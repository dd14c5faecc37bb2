/*
 * Sets a ListView's layout height to the summed measured heights of all adapter rows plus
 * dividers, so every row shows at once.
 */
package com.jd.mrd.jdhelp.multistage.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

public class ListViewUtil {

	/**
	 * 解决listview和scrollerview嵌套显示不全的问题
	 * 
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取listview的适配器
		BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}

		// 固定listview的高度
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
			View listItem = listAdapter.getView(i, null, listView);
			// 计算子项View 的宽高
			listItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight += listItem.getMeasuredHeight();
		}

		// listview的布局参数，高度为所有子项高度与分割线高度之和
		ViewGroup.LayoutParams params = listView.getLayoutParams();

		// Dividers sit only between rows: 3 rows of 100 px with a 2 px divider give 300 + 2*2 =
		// 304, and with no rows max(0, -1) keeps the height at 0.
		params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

		listView.setLayoutParams(params);
	}

}
