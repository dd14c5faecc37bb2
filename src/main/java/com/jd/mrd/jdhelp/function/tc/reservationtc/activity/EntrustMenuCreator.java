/*
 * Builds the swipe menu for each entrust letter row: one delete item with a fixed-colour
 * background and a delete icon.
 */
package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.jd.mrd.jdhelp.R;
import com.jd.mrd.jdhelp.base.view.SwipeMenu;
import com.jd.mrd.jdhelp.base.view.SwipeMenuCreator;
import com.jd.mrd.jdhelp.base.view.SwipeMenuItem;

/**
 * 委托函列表的侧滑菜单：一个红底的“删除”按钮。
 */
class EntrustMenuCreator implements SwipeMenuCreator {

	private final ReservationEntrustActivity activity;

	EntrustMenuCreator(ReservationEntrustActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// Uses the application context, so the menu item keeps no reference to the activity.
		SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
		// Converts 80 dp to pixels and truncates: a density of 1.5 gives 120, and 2.75 gives 220.
		deleteItem.setWidth((int) (80 * activity.getResources().getDisplayMetrics().density));
		deleteItem.setIcon(R.drawable.delete_photo_up_button);
		menu.addMenuItem(deleteItem);
	}
}
