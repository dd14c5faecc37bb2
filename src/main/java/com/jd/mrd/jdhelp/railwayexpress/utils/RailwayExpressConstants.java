/*
 * Supplies the service aliases and the menu for the railway module. Each alias getter picks its
 * test or online value from CommonBase.isDevelopMode on every call, so nothing is cached and a
 * mode change applies to the next call. getMenuBeans builds a fresh list of six enabled entries
 * whose index values 0 to 5 follow list order.
 */
package com.jd.mrd.jdhelp.railwayexpress.utils;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.railwayexpress.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 铁路快运常量：服务别名（测试/线上由开发模式决定，每次调用时判断）和菜单
 */
public class RailwayExpressConstants {

    /**
     * 铁路快运在菜单框架里的应用 id（与 MetaInfo 一致）
     */
    public static final String APP_ID = "jdhelp_000022";

    private static final String ECP_ALIAS_TEST = "TMS-ECP-TEST";
    private static final String ECP_ALIAS_ONLINE = "TMS-ECP";
    private static final String BASIC_ALIAS_TEST = "TMS-BASIC-TEST";
    private static final String BASIC_ALIAS_ONLINE = "TMSBASIC";

    /**
     * 请求默认别名（业务服务），请求自己带 alias 时以请求的为准
     */
    public static String getAlias() {
        // Identical to getEcpAlias, so a request to the basic-data service has to carry
        // getBasicAlias itself.
        return getEcpAlias();
    }

    /**
     * 业务服务（EcpSelectWS、EcpRailWS 等）的别名
     */
    public static String getEcpAlias() {
        return CommonBase.isDevelopMode() ? ECP_ALIAS_TEST : ECP_ALIAS_ONLINE;
    }

    /**
     * 基础资料服务（BasicQueryWS）的别名
     */
    public static String getBasicAlias() {
        return CommonBase.isDevelopMode() ? BASIC_ALIAS_TEST : BASIC_ALIAS_ONLINE;
    }

    /**
     * 菜单项，index 即 RailwayExpressApp 里入口界面的下标
     */
    public static List<MenuBean> getMenuBeans() {
        // A new list is built on every call, so a caller may reorder or remove entries without
        // affecting later calls.
        List<MenuBean> list = new ArrayList<>();
        list.add(newMenu("收货交接", R.drawable.railwayexpress_menu_receive_connect_icon, 0));
        list.add(newMenu("发货登记", R.drawable.railwayexpress_menu_send_register_icon, 1));
        list.add(newMenu("提货登记", R.drawable.railwayexpress_menu_pick_register_icon, 2));
        list.add(newMenu("提货交接", R.drawable.railwayexpress_menu_pick_connect_icon, 3));
        list.add(newMenu("发到车补录", R.drawable.railwayexpress_menu_additional_icon, 4));
        list.add(newMenu("异常登记", R.drawable.railwayexpress_menu_abnormal_icon, 5));
        return list;
    }

    /**
     * Every entry is marked open and usable and tagged with APP_ID. Only name, icon and index
     * vary.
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
