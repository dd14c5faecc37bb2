/*
 * Adapter behind ShopVisitFragment's plan list that reads the fragment's planType, editMode and
 * selectedPlans on every getView. Rows are reused through a ViewHolder, and each row shows the
 * plan name and a colored state text. In edit mode, unfinished plans also get a checkbox whose
 * background shows whether the plan is selected. After those fragment fields change,
 * notifyDataSetChanged has to be called, as ItemClickListener does.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo;
import com.jd.mrd.jdhelp.R;

import java.util.List;

/**
 * 巡店计划列表：计划名称和巡店状态；编辑模式下未完成的计划显示选择框。
 */
class PlanListAdapter extends BaseAdapter {

	private final ShopVisitFragment fragment;
	private final LayoutInflater inflater;
	private final List<SeekShopResponseInfo> items;

	PlanListAdapter(ShopVisitFragment fragment, Context context, List<SeekShopResponseInfo> items) {
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
		// Kept by reference. ItemClickListener reads rows back through getItemAtPosition, which
		// returns getItem's result.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated against parent without attaching it, so the row keeps the layout params
			// from its layout.
			convertView = inflater.inflate(R.layout.fragment_shopvisit_list_item, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_shopvisit_item);
			holder.stateView = (TextView) convertView.findViewById(R.id.tv_shopvisit_state);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_newplan_listview_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SeekShopResponseInfo plan = items.get(position);
		holder.nameView.setText(plan.getName());
		// The same test ItemClickListener uses, so only rows that a tap can toggle show a
		// checkbox.
		boolean finished = plan.getCompletedCount() >= plan.getAllCount();
		// 0：巡店记录（显示未巡视的门店数），其他：本月巡店计划
		if (finished) {
			// Finished plans are grey whatever the planType.
			holder.stateView.setTextColor(Color.parseColor("#bbbbbb"));
			holder.stateView.setText("( 已巡店 )");
		} else if (fragment.planType == 0) {
			holder.stateView.setTextColor(Color.parseColor("#ff983b"));
			// Remaining shops are the total minus completed: 5 and 2 give 3 shops not yet visited.
			holder.stateView.setText("( " + (plan.getAllCount() - plan.getCompletedCount()) + "家店未巡视 )");
		} else {
			holder.stateView.setTextColor(Color.parseColor("#ff983b"));
			holder.stateView.setText("( 未巡店 )");
		}
		if (fragment.editMode && !finished) {
			holder.checkBox.setVisibility(View.VISIBLE);
			// The background drawable, not the checked state, shows selection; contains decides by
			// the plan's equals.
			holder.checkBox.setBackgroundResource(fragment.selectedPlans.contains(plan)
					? R.drawable.choose_down_button : R.drawable.choose_up_button);
		} else {
			// Hidden in every other case, so a reused row never keeps a checkbox from an earlier
			// position.
			holder.checkBox.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds a row's three views in its tag, so reused rows skip the findViewById lookups.
	 */
	static final class ViewHolder {
		TextView nameView;
		TextView stateView;
		CheckBox checkBox;
	}
}
