/*
 * Feeds a list view from a list of category beans, one row per bean, showing the bean's name and
 * an icon chosen by an exact match of that name against a fixed set of category names, with a
 * default icon for any other name. Row views are recycled through a view holder kept in each
 * view's tag, so inflating and looking up child views happen only when a new row view is built.
 * The adapter keeps the caller's list object rather than a copy, so later changes to that list
 * show once the adapter is notified.
 */
package com.jd.mrd.jdhelp.installandrepair.function.qualification.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.installandrepair.function.qualification.bean.CategoryBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CategoryBean> categories;

	public CategoryAdapter(Context context, List<CategoryBean> categories) {
		this.context = context;
		this.categories = categories;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The list must not be null; an empty list gives zero rows.
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are added or removed before a
		// row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A null convertView means no row is available for reuse, so a new one is inflated and its
		// holder attached; otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating without a parent means the layout parameters declared on the row layout's
			// root are not applied.
			convertView = inflater.inflate( R.layout.install_category_item, null);
			holder.iconView = (ImageView) convertView.findViewById( R.id.category_icon_tv);
			holder.nameView = (TextView) convertView.findViewById( R.id.category_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final CategoryBean bean = categories.get(position);
		holder.nameView.setText(bean.getName());
		// Every branch, the default included, sets a background, so a recycled row never keeps the
		// previous item's icon; switching on a null name throws a NullPointerException.
		switch(bean.getName()){
		case "家具":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_furniture_icon);
			break;
		case "卫浴":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_bathroom_icon);
			break;
		case "电子智能锁":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_electronic_locks_icon);
			break;
		case "空调":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_air_conditioning_icon);
			break;
		case "中央空调":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_central_air_conditioning_icon);
			break;	
		case "电视":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_tv_icon);
			break;
		case "热水器":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_hot_water_heater_icon);
			break;
		case "厨电":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_kitchen_applicances_icon);
			break;
		case "洗衣机":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_washing_machine_icon);
			break;
		case "健身器材":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_fitness_icon);
			break;
		case "按摩椅":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_massage_chair_icon);
			break;
		case "安全座椅":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_safely_seat_icon);
			break;
		case "投影机":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_projector_icon);
			break;
		case "空气净化器":
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_air_purification_icon);
			break;	
		default:
			holder.iconView.setBackgroundResource(R.drawable.installandrepair_category_defalut_icon);
			break;
		
		}
		return convertView;
	}
	/**
	 * Caches the row's child views so getView does not repeat findViewById on recycled rows.
	 */
	public final class ViewHolder {
		ImageView iconView;
		TextView nameView;
	}
}
