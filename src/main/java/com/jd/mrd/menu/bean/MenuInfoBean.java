/*
 * Maps a project number string to a home menu list and, as a side effect, records a matching
 * project name through CommonBase. getMenuInfo picks one static builder for each known number.
 * Each builder returns a fresh mutable ArrayList, and only the driver builder adds an entry. An
 * unknown number gives an empty list, never null, and leaves the stored project name as it was.
 */
package com.jd.mrd.menu.bean;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.menu.R;

import java.util.ArrayList;
import java.util.List;

public class MenuInfoBean {

    /**
     * Matches the whole string, so leading zeros count: "1" and "01" take different branches. A
     * null projectNo makes the String switch throw NullPointerException. The list starts empty, so
     * branches that call no builder, and the default branch, still return an empty list.
     */
    public static List<MenuBean> getMenuInfo(String projectNo) {
        List<MenuBean> data = new ArrayList<>();
        switch (projectNo) {
            case "1":
                data = getMenuToMultistage();
                CommonBase.setProjectNo("distribution");
                break;
            // Sets the project name without building a menu, so the result stays the empty list
            // created above.
            case "01":
                CommonBase.setProjectNo("tc");
                break;
            case "001":
                data = getMenuToInstallAndrepair();
                CommonBase.setProjectNo("installAndrepair");
                break;
            case "0001":
                CommonBase.setProjectNo("site");
                break;
            case "0000001":
                data = getMenuToSortingCenter();//分拣
                CommonBase.setProjectNo("SortingCenterWorker");
                break;
            // Stores the same "tc" name as the "01" branch, but also fills in the driver menu.
            case "00000001":
                data = getMenuToDriver();//司机
                CommonBase.setProjectNo("tc");
                break;
            case "000001":
                data = getMenuToExpress3pl();
                CommonBase.setProjectNo("3PL");
                break;
            case "000000001":
                data = getMenuToDeliveryFleet();//车队
                CommonBase.setProjectNo("DeliveryFleet");
                break;
            // Uses the same builder as the nine-digit case; only the stored project name differs.
            case "0000000001":
                data = getMenuToDeliveryFleet();//入园登录
                CommonBase.setProjectNo("GardenSignInEntry");
                break;
            default:
                break;
        }
        return data;
    }

    public static List<MenuBean> getMenuToMultistage() {
        List<MenuBean> menuDatas = new ArrayList<>();
        return menuDatas;
    }

    public static List<MenuBean> getMenuToTransport() {
        List<MenuBean> menuDatas = new ArrayList<>();
        return menuDatas;
    }

    //分拣
    public static List<MenuBean> getMenuToSortingCenter() {
        List<MenuBean> menuDatas = new ArrayList<>();
        return menuDatas;
    }

    /**
     * Builds a one-item list: a single entry marked open and usable, at index 3, with a fixed app
     * id. The label, icon and id are set here and nowhere else in this class.
     */
    public static List<MenuBean> getMenuToDriver() {
        List<MenuBean> menuDatas = new ArrayList<>();

        MenuBean menuBean = new MenuBean();
        menuBean.setMenu_name("司机签收");
        menuBean.setImgBg(R.drawable.transport_industrytrends_icon);
        menuBean.setOpen(true);
        menuBean.setCanUse(true);
        menuBean.setIndex(3);
        menuBean.setAppId("jdhelp_00007");
        menuDatas.add(menuBean);

        return menuDatas;
    }

    public static List<MenuBean> getMenuToDeliveryFleet() {
        List<MenuBean> menuDatas = new ArrayList<>();
        return menuDatas;
    }

    public static List<MenuBean> getMenuToExpress3pl() {
        List<MenuBean> menuDatas = new ArrayList<>();
        return menuDatas;
    }

    public static List<MenuBean> getMenuToInstallAndrepair() {
        List<MenuBean> menuDatas = new ArrayList<>();
        return menuDatas;
    }

    public static List<MenuBean> getMenuToJdHelp() {
        List<MenuBean> menuDatas = new ArrayList<>();
        return menuDatas;
    }
}
