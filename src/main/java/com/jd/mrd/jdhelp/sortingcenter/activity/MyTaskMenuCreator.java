/*
 * Gives each row of the task list a swipe menu with a single delete item, which is why the click
 * listener treats index 0 as delete.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import android.content.Context;

import com.jd.mrd.jdhelp.sortingcenter.view.SwipeMenu;
import com.jd.mrd.jdhelp.sortingcenter.view.SwipeMenuCreator;
import com.jd.mrd.jdhelp.sortingcenter.view.SwipeMenuItem;

/**
 * 我的任务的操作菜单：只有"删除"
 */
class MyTaskMenuCreator implements SwipeMenuCreator {

	private final Context context;

	MyTaskMenuCreator(Context context) {
		this.context = context;
	}

	@Override
	public void create(SwipeMenu menu) {
		menu.addMenuItem(new SwipeMenuItem("删除"));
	}
}
