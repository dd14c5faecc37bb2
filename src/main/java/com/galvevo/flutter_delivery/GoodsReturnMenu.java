/*
 * Menu fragment that offers this module as a single entry in the host menu. Its lifecycle
 * overrides either defer to BaseMenuFragment or do nothing, and getMenuBeans supplies the entry.
 */
package com.galvevo.flutter_delivery;

import android.os.Bundle;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.menu.fragment.BaseMenuFragment;

import java.util.ArrayList;
import java.util.List;

public class GoodsReturnMenu extends BaseMenuFragment {


    @Override
    public void noticeAfter(Object... arg0) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClickAfter(Object... arg0) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public List<MenuBean> getMenuBeans() {
        // A new list is built on each call. It holds one open, usable item at index 0, whose appId
        // matches the one MetaInfo registers for GoodsReturnApp.
        List<MenuBean> menus = new ArrayList<MenuBean>();
        MenuBean menu = new MenuBean();
        menu.setMenu_name("备件库退供");//名称
        menu.setImgBg(R.drawable.goods_return_icon);//图片
        menu.setOpen(true);//模块是否开放
        menu.setCanUse(true);//模块是否可用
        menu.setAppId("jdhelp_000026");//appID
        menu.setIndex(0);//序号
        menus.add(menu);
        return menus;
    }

}
