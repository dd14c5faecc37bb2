/*
 * Builds the menu for the pre-warehouse module: a single opened, usable entry at index 0. TYPE and
 * STATUS are empty holder classes.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.utils;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class PreWarehouseConstants {
    /**
     * 菜单的状态属性--type
     */
    public static class TYPE{
    }
    /**
     * 菜单的状态属性--Status
     */
    public static class STATUS{
    }

    /**
     * 获取菜单
     */
    public static List<MenuBean> getMenuBeans() {
        // A new list is built on each call, so callers can change it without affecting later
        // calls.
        List<MenuBean> list = new ArrayList<MenuBean>();

        MenuBean menuBean = new MenuBean();
        menuBean.setMenu_name("前置仓");
        menuBean.setOpen(true);
        menuBean.setCanUse(true);
        menuBean.setAppId("jdhelp_000024");
        menuBean.setIndex(0);
        list.add(menuBean);

        return list;
    }
}
