/*
 * Builds the swipe menu for each row of the mass-notice list. The menu holds a single delete item
 * at index 0, which is the index the matching click listener acts on.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuCreator;
import com.jd.mrd.jdhelp.base.view.SwipeMenuItem;
import com.jd.mrd.jdhelp.express3pl.R;

/**
 * 群发列表每行的侧滑菜单：一个“删除”
 */
class MassTextingMenuCreator implements SwipeMenuCreator {

	private final MassTextingActivity activity;

	MassTextingMenuCreator(MassTextingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
		deleteItem.setBackground(new ColorDrawable(activity.getResources().getColor(R.color.express3pl_menu_delete_bg)));
		// Converts 80 density-independent units to pixels; for example a density of 2.0 gives 160
		// px.
		deleteItem.setWidth((int) (80 * activity.getResources().getDisplayMetrics().density));
		deleteItem.setTitle("删除");
		deleteItem.setTitleSize(16);
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
	}
}
