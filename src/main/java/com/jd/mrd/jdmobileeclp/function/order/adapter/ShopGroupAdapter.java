/*
 * Drives an expandable list in which each shop is a group with exactly one child, its line chart.
 * groupList supplies the headers, and groupMap, keyed by shop id, supplies the chart data; a child
 * shows loading text until its id appears in the map. Both setters turn null into an empty
 * collection, so the getters never see null.
 */
package com.jd.mrd.jdmobileeclp.function.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jd.mrd.jdmobileeclp.function.order.bean.ShopSoCount;
import com.jd.mrd.jdmobileeclp.model.LineChartData;
import com.jd.mrd.jdmobileeclp.view.LineChartView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺订单统计：每组是一个店铺（名称和订单数），展开后是该店铺按日期的线图；
 * 线图数据按店铺编号放在 groupMap 里，还没取到时显示“加载中”。
 */
public class ShopGroupAdapter extends BaseExpandableListAdapter {

	private final Context context;
	/**
	 * Starts empty so the counts work before setGroupList is called.
	 */
	private List<ShopSoCount> groupList = new ArrayList<ShopSoCount>();
	/**
	 * The wildcard type lets callers pass a map of any LineChartData subtype.
	 */
	private Map<String, ? extends LineChartData> groupMap = new HashMap<String, LineChartData>();

	public ShopGroupAdapter(Context context) {
		this.context = context;
	}

	public void setGroupList(List<ShopSoCount> groupList) {
		this.groupList = groupList == null ? new ArrayList<ShopSoCount>() : groupList;
	}

	public void setGroupMap(Map<String, ? extends LineChartData> groupMap) {
		this.groupMap = groupMap == null ? new HashMap<String, LineChartData>() : groupMap;
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, even while its data is still loading.
		return 1;
	}

	@Override
	public ShopSoCount getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public LineChartData getChild(int groupPosition, int childPosition) {
		// Returns null when the shop's data is not in the map yet, which getChildView shows as
		// loading.
		return groupMap.get(getGroup(groupPosition).getId());
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view;
		// Only a TextView is reused, because group rows are plain TextViews.
		if (convertView instanceof TextView) {
			view = (TextView) convertView;
		} else {
			view = new TextView(context);
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			view.setPadding(padding, padding, padding, padding);
			view.setTextColor(0xFF333333);
		}
		ShopSoCount shop = getGroup(groupPosition);
		// For example, shop "A" with count 12 shows "A    12"; a null name shows only the spaces
		// and the count.
		view.setText((shop.getShopName() == null ? "" : shop.getShopName()) + "    " + shop.getCount());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		LineChartData data = getChild(groupPosition, childPosition);
		if (data == null) {
			// convertView is not reused for children; a new loading view or chart view is built on
			// each call.
			TextView loading = new TextView(context);
			int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
			loading.setPadding(padding, padding, padding, padding);
			loading.setText("加载中…");
			return loading;
		}
		LineChartView chartView = new LineChartView(context);
		// Falls back to the screen width before the list has been laid out; the chart height is
		// two thirds of the width, so 1080 gives 720.
		int width = parent.getWidth() > 0 ? parent.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
		chartView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, width * 2 / 3));
		chartView.setLineChartData(data);
		chartView.refreshChart();
		return chartView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
