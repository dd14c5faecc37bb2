package com.jd.mrd.jdhelp.base.view;

/**
 * 为每一行生成侧滑菜单
 */
public interface SwipeMenuCreator {
	default void create(SwipeMenu menu) {
		lI(menu);
	}

	default void lI(SwipeMenu menu) {
		create(menu);
	}
}
