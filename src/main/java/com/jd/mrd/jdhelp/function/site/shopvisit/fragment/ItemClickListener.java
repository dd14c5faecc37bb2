/*
 * Handles taps in the plan list. When planType is not 0, a tap does something only in edit mode on
 * an unfinished plan, where it toggles the plan in selectedPlans and redraws the list. When
 * planType is 0, the tap opens ShopVisitDetailActivity with the plan's executive time cut to its
 * first seven characters.
 */
package com.jd.mrd.jdhelp.function.site.shopvisit.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.las.jdams.phone.info.seekShop.SeekShopResponseInfo;
import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.function.site.shopvisit.activity.ShopVisitDetailActivity;

/**
 * 点击计划：本月计划在编辑模式下切换未完成计划的选中状态；巡店记录打开该计划月份（yyyy-MM）的巡店详情。
 */
class ItemClickListener implements AdapterView.OnItemClickListener {

	private final ShopVisitFragment fragment;

	ItemClickListener(ShopVisitFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SeekShopResponseInfo plan = (SeekShopResponseInfo) parent.getItemAtPosition(position);
		// A row with no item behind it is ignored.
		if (plan == null) {
			return;
		}
		if (fragment.planType != 0) {
			// Finished means the completed count is at least the total, so 3 of 3 cannot be
			// selected.
			if (!fragment.editMode || plan.getCompletedCount() >= plan.getAllCount()) {
				return;
			}
			if (fragment.selectedPlans.contains(plan)) {
				fragment.selectedPlans.remove(plan);
				// 取消选中某一项时，取消全选按钮效果
				fragment.selectAll = false;
				fragment.selectIcon.setBackgroundResource(R.drawable.choose_up_button);
			} else {
				// Adding a plan does not turn selectAll back on, even when every plan ends up
				// selected.
				fragment.selectedPlans.add(plan);
			}
			fragment.currentAdapter.notifyDataSetChanged();
			return;
		}
		String time = plan.getPlanExecutiveTime();
		Intent intent = new Intent(fragment.activity, ShopVisitDetailActivity.class);
		// Only strings longer than 7 are cut, so yyyy-MM-dd becomes yyyy-MM; a null or shorter
		// value is passed unchanged.
		intent.putExtra("time", time != null && time.length() > 7 ? time.substring(0, 7) : time);
		fragment.startActivity(intent);
	}
}
