package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import com.jd.mrd.jdhelp.base.view.SwipeMenuCreator;

/**
 * SwipeMenuListView 为每一行生成侧滑菜单：create(SwipeMenu) 里往菜单加 SwipeMenuItem。
 */
public interface MenuCreator extends SwipeMenuCreator {
}
