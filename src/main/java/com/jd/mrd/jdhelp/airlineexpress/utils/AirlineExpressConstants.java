/*
 * Builds the airline module's menu entries, each tagged with the module's app id.
 */
package com.jd.mrd.jdhelp.airlineexpress.utils;

import com.jd.mrd.jdhelp.airlineexpress.R;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 航空快递常量：菜单
 */
public class AirlineExpressConstants {

    /**
     * 航空快递在菜单框架里的应用 id（与 MetaInfo 一致）
     */
    public static final String APP_ID = "jdhelp_000023";

    /**
     * 菜单项，index 即 AirlineExpressApp 里入口界面的下标
     */
    public static List<MenuBean> getMenuList() {
        // Order and index values go together: receive handover 0, send register 1, pickup register
        // 2, pickup sign 3, exception register 4. A new list is built on every call.
        List<MenuBean> list = new ArrayList<>();
        list.add(newMenu("收货交接", R.drawable.airlineexpress_menu_receive_connect_icon, 0));
        list.add(newMenu("发货登记", R.drawable.airlineexpress_menu_send_register_icon, 1));
        list.add(newMenu("提货登记", R.drawable.airlineexpress_menu_pick_register_icon, 2));
        list.add(newMenu("提货签收", R.drawable.airlineexpress_menu_pick_receive_icon, 3));
        list.add(newMenu("异常登记", R.drawable.airlineexpress_menu_abnormal_icon, 4));
        return list;
    }

    /**
     * Every entry is created open and usable, so no item here starts disabled.
     */
    private static MenuBean newMenu(String name, int icon, int index) {
        MenuBean menu = new MenuBean();
        menu.setMenu_name(name);
        menu.setImgBg(icon);
        menu.setOpen(true);
        menu.setCanUse(true);
        menu.setIndex(index);
        menu.setAppId(APP_ID);
        return menu;
    }
}
