/*
 * Removes a waybill from the pending-notice list when its swipe delete item is tapped. The list
 * view is then refreshed, and the next-step button is disabled once the list is empty.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuListView;
import com.jd.mrd.jdhelp.express3pl.R;

/**
 * 群发列表侧滑“删除”：从待通知列表里去掉该运单；列表空了“下一步”不可点
 */
class MassTextingMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	private final MassTextingActivity activity;

	MassTextingMenuItemClickListener(MassTextingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		// Index 0 is the only menu item; the position check keeps a stale row index from throwing.
		if (index == 0 && position >= 0 && position < activity.receiveInfoList.size()) {
			activity.receiveInfoList.remove(position);
			activity.orderAdapter.notifyDataSetChanged();
			if (activity.receiveInfoList.isEmpty()) {
				// Nothing here enables the button again when items are added back.
				activity.findViewById(R.id.btn_next_step).setClickable(false);
			}
		}
		return false;
	}
}
