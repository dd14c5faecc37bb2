/*
 * Menu fragment whose entries come from TCReturnsConstants.getMenuBeans(); the after-click and
 * after-notice hooks have empty bodies, so they add no behaviour here.
 */
package com.jd.mrd.jdhelp.tcreturns;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.tcreturns.utils.TCReturnsConstants;

import java.util.List;

public class TCReturnsMenu extends BaseMenuFragment {
    @Override
    public List<MenuBean> getMenuBeans() {
        return TCReturnsConstants.getMenuBeans();
    }

    @Override
    public void onClickAfter(Object... params) {

    }

    @Override
    public void noticeAfter(Object... params) {

    }
}
