package com.jd.mrd.jdhelp.site;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.site.utils.SiteConstants;

import java.util.List;

/**
 * Menu fragment of the site module. Its seven entries come from SiteConstants; the click and notice
 * callbacks take no action.
 */
public class SiteMenu extends BaseMenuFragment {

    @Override
    public List<MenuBean> getMenuBeans() {
        return SiteConstants.buildMenuList();
    }

    @Override
    public void onClickAfter(Object... params) {
    }

    @Override
    public void noticeAfter(Object... params) {
    }
}
