/*
 * Supplies service aliases that depend on the environment, using the test alias when CommonBase
 * reports develop mode, and builds the module's single menu entry.
 */
package com.jd.mrd.jdhelp.tcreturns.utils;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tcreturns.R;

import java.util.ArrayList;
import java.util.List;

public class TCReturnsConstants {
    public static String getVreturnAlias(){
        return CommonBase.isDevelopMode() ? "vreturn_box" : "vreturn";
    }

    public static String getEclpAlias(){
        return CommonBase.isDevelopMode() ? "eclp-test:1.0.0" : "eclp:1.0.0";
    }


    /**
     * Returns a one-item list whose entry sits at index 0 and is marked open and usable.
     */
    public static List<MenuBean> getMenuBeans() {
        List<MenuBean> lists = new ArrayList<MenuBean>();
        //退货按钮
        MenuBean menuOne = new MenuBean();
        menuOne.setMenu_name("退货单查询");
        menuOne.setImgBg(R.drawable.tcreturns_icon);
        menuOne.setCanUse(true);
        menuOne.setOpen(true);
        menuOne.setAppId("jdhelp_000018");
        menuOne.setIndex(0);
        lists.add(menuOne);

        return lists;
    }


}
