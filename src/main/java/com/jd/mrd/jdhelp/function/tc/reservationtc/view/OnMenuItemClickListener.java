package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import com.jd.mrd.jdhelp.base.view.SwipeMenu;

/**
 * 侧滑菜单按钮点击回调：position 行号，index 按钮序号。返回 true 时菜单保持展开，false 时收起。
 */
public interface OnMenuItemClickListener {
    boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
