/*
 * Builds menu rows from two parallel arrays: getCount sizes the list by titles alone, and getView
 * inflates or reuses a row view, keeping its icon and title views in a ViewHolder stored as the
 * view's tag.
 */
package com.jd.mrd.jdhelp.reservationtcandstorehouse.function.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.reservationtcandstorehouse.R;

/**
 * 菜单列表：第 i 行显示 icons[i] 图标和 titles[i] 标题，两个数组按下标一一对应，行数取 titles 的长度。
 */
public class ReservationMenuAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int[] icons;
	private String[] titles;

	public ReservationMenuAdapter(Context context, int[] icons, String[] titles) {
		this.inflater = LayoutInflater.from(context);
		this.icons = icons;
		this.titles = titles;
	}

	@Override
	public int getCount() {
		// A null titles array gives an empty list; a shorter icons array does not shorten the
		// list.
		return titles == null ? 0 : titles.length;
	}

	@Override
	public Object getItem(int position) {
		return titles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row view is inflated only when none is offered for reuse, so findViewById runs
		// once per row view and recycled views get their holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.reservation_menu_item, parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.reservation_menu_icon);
			holder.title = (TextView) convertView.findViewById(R.id.reservation_menu_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rows past the end of icons get no image set, so they keep the layout's image or, on a
		// recycled view, the image of the row it last showed.
		if (icons != null && position < icons.length) {
			holder.icon.setImageResource(icons[position]);
		}
		holder.title.setText(titles[position]);
		return convertView;
	}

	static class ViewHolder {
		ImageView icon;
		TextView title;
	}
}
