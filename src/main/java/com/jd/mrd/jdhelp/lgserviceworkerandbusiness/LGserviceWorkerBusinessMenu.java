/*
 * Builds this module's function list from the permission checks in
 * LGserviceWorkerAndBusinessConstants. Order menus are added when hasPermission(1) or
 * hasPermission(2) holds, and waybill menus when hasPermission(4) holds, with order entries first;
 * when none holds, the fragment gets an empty list.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.utils.LGserviceWorkerAndBusinessConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能列表
 */
public class LGserviceWorkerBusinessMenu extends BaseMenuFragment {
    @Override
    public List<MenuBean> getMenuBeans() {
        List<MenuBean> menus = new ArrayList<>();
        if(LGserviceWorkerAndBusinessConstants.hasPermission(1)
				||LGserviceWorkerAndBusinessConstants.hasPermission(2)){
            menus.addAll(LGserviceWorkerAndBusinessConstants.getOrderMenus());
        }
        if(LGserviceWorkerAndBusinessConstants.hasPermission(4)){
            menus.addAll(LGserviceWorkerAndBusinessConstants.getWaybillMenus());
        }
        return menus;
    }

    @Override
    public void onClickAfter(Object... data) {

    }

    @Override
    public void noticeAfter(Object... data) {

    }
}
