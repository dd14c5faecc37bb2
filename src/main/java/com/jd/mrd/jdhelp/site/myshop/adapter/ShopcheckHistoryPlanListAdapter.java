/*
 * Binds CheckShop records to rows of item_shopcheck_history_plan, showing the shop name, the
 * signed-end date text and the shop number in three text views. Each row keeps a ViewHolder in its
 * tag, so the views are found by id only when a row is first inflated and recycled rows reuse
 * them.
 */
package com.jd.mrd.jdhelp.site.myshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.bean.CheckShop;

import java.util.List;

/**
 * 巡店历史：门店（首行可为月报）名称和签退时间
 */
public class ShopcheckHistoryPlanListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CheckShop> items;

	public ShopcheckHistoryPlanListAdapter(Context context, List<CheckShop> items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// ListView hands back an earlier row when it has one, and only then is the holder read
		// from the tag set below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shopcheck_history_plan, parent, false);
			holder = new ViewHolder();
			holder.firstView = (TextView) convertView.findViewById(R.id.tv_item_first);
			holder.secondView = (TextView) convertView.findViewById(R.id.tv_item_second);
			holder.thirdView = (TextView) convertView.findViewById(R.id.tv_item_third);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Every field is set on each bind, because a recycled row still shows the text of the
		// record it held before.
		CheckShop item = items.get(position);
		holder.firstView.setText(item.getShopName());
		holder.secondView.setText(item.getSignedEndDateString() == null ? "" : item.getSignedEndDateString());
		holder.thirdView.setText(item.getShopNo() == null ? "" : item.getShopNo());
		return convertView;
	}

	static class ViewHolder {
		TextView firstView;
		TextView secondView;
		TextView thirdView;
	}
}
