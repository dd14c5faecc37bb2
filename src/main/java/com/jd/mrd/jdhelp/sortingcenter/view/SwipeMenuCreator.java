/*
 * Callback that fills an empty SwipeMenu; SwipeMenuListView calls it anew each time a menu is
 * shown.
 */
package com.jd.mrd.jdhelp.sortingcenter.view;

/**
 * 为列表项建操作菜单
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
