/*
 * Lists AreaShopDto names for a search and colours the typed keyword inside each name. setKeyword
 * stores the keyword, and getView then spans the first occurrence of that keyword in the item's
 * name. Each row's holder also carries the item's areaShopId, so code that has the row view can
 * read the id from its tag.
 */
package com.jd.mrd.jdhelp.site.achievement.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.mrd.jdhelp.site.R;
import com.jd.mrd.jdhelp.site.achievement.bean.AreaShopDto;

import java.util.ArrayList;

public class AchievementSearchItemAdapter extends BaseAdapter {

	private ArrayList<AreaShopDto> items;
	private LayoutInflater inflater;
	Context context;

	/**
	 * When this is null, names are shown plain with no highlight.
	 */
	private String keyword;

	public AchievementSearchItemAdapter(Context context,
			ArrayList<AreaShopDto> items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * No refresh is triggered here, so the new keyword only shows once rows are redrawn, for
	 * example after notifyDataSetChanged.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(
							R.layout.activity_site_achievement_search_item,
							null);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.achievement_search_item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String itemName = items.get(arg0).getAreaShopName();
		if (keyword != null) {
			// highlight the matched keyword inside the name
			int start = itemName.indexOf(keyword);
			int end = keyword.length() + start;
			Spannable sp = new SpannableString(itemName);
			// The colour is rgb(255, 119, 75), and a span flag of 0 is passed.
			sp.setSpan(new ForegroundColorSpan(Color.rgb(255, 119, 75)), start,
					end, 0);
			holder.nameView.setText(sp);
		} else {
			holder.nameView.setText(itemName);
		}
		// The id is refreshed on every bind, so a recycled row never keeps a previous item's id.
		holder.areaShopId = items.get(arg0).getAreaShopId();
		return convertView;
	}

	public class ViewHolder {
		TextView nameView;

		public String areaShopId;
	}
}
