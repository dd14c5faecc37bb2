/*
 * A callback that fills the SwipeMenu it is given with that row's items.
 */
package com.jd.mrd.jdhelp.base.view;

/**
 * 为每一行生成侧滑菜单
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
