/*
 * A menu fragment for the sorting-center module whose entries come from MenuBeanFactory. The
 * post-click and notice hooks are empty, so a selection triggers nothing more here.
 */
package com.jd.mrd.jdhelp.sortingcenter;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.sortingcenter.util.MenuBeanFactory;

import java.util.List;

public class SortingcenterMenu extends BaseMenuFragment {

	@Override
	public List<MenuBean> getMenuBeans() {
		return MenuBeanFactory.getMenuBeans();
	}

	@Override
	public void onClickAfter(Object... args) {
	}

	@Override
	public void noticeAfter(Object... args) {
	}

}
