/*
 * Builds the three home-menu entries of the sorting-center module, in a fixed order whose index
 * values 0, 1 and 2 select the entry screens.
 */
package com.jd.mrd.jdhelp.sortingcenter.util;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jdhelp.sortingCenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 分拣中心菜单：序号与 SortingCenterApp 的入口界面一一对应（0 人员信息，1 待领任务，2 我的任务）
 */
public class MenuBeanFactory {

	public static final String APP_ID = "jdhelp_00008";

	/**
	 * Returns a new list on every call, so callers may change it freely; reordering these adds
	 * changes what the user sees, but each entry keeps its own index.
	 */
	public static List<MenuBean> getMenuBeans() {
		List<MenuBean> menus = new ArrayList<MenuBean>();
		menus.add(create("人员信息", R.drawable.sortingcenter_worker_info_icon, 0));
		menus.add(create("待领任务", R.drawable.sortingcenter_todo_task_icon, 1));
		menus.add(create("我的任务", R.drawable.sortingcenter_my_task_icon, 2));
		return menus;
	}

	/**
	 * Only the name, icon and index differ between entries; every entry is open and usable and
	 * gets the same app id and menu id.
	 */
	private static MenuBean create(String name, int icon, int index) {
		MenuBean bean = new MenuBean();
		bean.setMenu_name(name);
		bean.setImgBg(icon);
		bean.setOpen(true);
		bean.setCanUse(true);
		bean.setAppId(APP_ID);
		bean.setMenuId("0000001");
		bean.setIndex(index);
		return bean;
	}
}
