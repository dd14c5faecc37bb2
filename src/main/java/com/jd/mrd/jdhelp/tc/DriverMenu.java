/*
 * Menu fragment for the driver module: its buttons come from TcConstants.getDriverMenuList(), and
 * both the parse and click hooks do nothing.
 */
package com.jd.mrd.jdhelp.tc;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;
import com.jd.mrd.jdhelp.tc.utils.TcConstants;

import java.util.List;

/**
 *  这个类相当于每一个模块的首页宿主，专门用于提供menu
 */
public class DriverMenu extends BaseMenuFragment {

    /**
     * 这里返回首页所有的按钮类
     */
    @Override
    public List<MenuBean> getMenuBeans(){
        // The list TcConstants builds is returned as is, so menu changes go there.
        return TcConstants.getDriverMenuList();
    }

    /**
     * 解析menuBean时解析完成后的勾子
     */
    @Override
    public void noticeAfter(Object... obj) {
        //DO NOTHING
    }

    /**
     * 点击menuBean后解析的勾子
     */
    @Override
    public void onClickAfter(Object... obj) {
        //DO NOTHING
    }
}
