/*
 * Ordered list of the actions for one list row, filled by a SwipeMenuCreator and shown by
 * SwipeMenuListView in insertion order.
 */
package com.jd.mrd.jdhelp.sortingcenter.view;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个列表项的操作菜单
 */
public class SwipeMenu {

	private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}

	public List<SwipeMenuItem> getMenuItems() {
		return items;
	}

	/**
	 * An index outside 0 to size−1 throws IndexOutOfBoundsException.
	 */
	public SwipeMenuItem getMenuItem(int index) {
		return items.get(index);
	}
}
