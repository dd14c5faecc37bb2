/*
 * Holds the site module's fixed settings: a gateway address, a fixed device id string, and
 * environment-dependent values. Both getEnvironmentName and getUploadImageUrl choose their value
 * by CommonBase.isDevelopMode(). buildMenuList builds the seven home menu entries, and all seven
 * share app id jdhelp_00006. Their index values 0 to 6 match the order they are added. Only the
 * first entry's open state depends on the user role; the other six are always open and usable.
 */
package com.jd.mrd.jdhelp.site.utils;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.site.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * FUNCTION:常量类
 *
 */
public class SiteConstants {
    /**
     * 服务地址
     */
    public static String serviceUrl = "https://gateway.example/mvc/jsfHttpGWP";

    public static String deviceId = "867080028595423";

    /**
     * <p>
     * FUNCTION: 获取环境变量名
     */
    public static String getEnvironmentName() {
        // Development mode gives the test environment name; otherwise it gives the online name.
        return CommonBase.isDevelopMode() ? "Test1" : "OnLine";
    }
    
    /***
     * 获取图片上传地址
     */
    public static String getUploadImageUrl() {
    	// Development mode uses a local network upload address; otherwise it uses the public
    	// upload address.
    	return CommonBase.isDevelopMode() ? "http://192.168.157.146:8014/mrd/uploadImage" : "https://upload.example/mrd/uploadImage";
    };

    /**
     * <p>
     * FUNCTION: 初始化显示列表
     */
    public static List<MenuBean> buildMenuList() {
        List<MenuBean> menuList = new ArrayList<MenuBean>();
        // The variable is reused, but it points to a new MenuBean before each entry is filled.
        // Entries already added are never changed.
        MenuBean bean = new MenuBean();
        //我的门店
        bean.setMenu_name("我的门店");
        bean.setImgBg(R.drawable.site_shopinspection_icon);
        // This entry opens only for role 3. Every other role gets it closed, though it still
        // counts as usable.
        if (CommonBase.getSiteUserRole()==3){
            bean.setOpen(true);
        }else {
            bean.setOpen(false);
        }
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00006");
        bean.setIndex(0);
        menuList.add(bean);

        //业绩
        bean = new MenuBean();
        bean.setMenu_name("业绩");
        bean.setImgBg(R.drawable.site_performance_icon);
        bean.setAppId("jdhelp_00006");
        bean.setIndex(1);
        bean.setOpen(true);
        bean.setCanUse(true);
        menuList.add(bean);


        //资源库
        bean = new MenuBean();
        bean.setMenu_name("资源库");
        bean.setImgBg(R.drawable.site_resourcepool_icon);
        bean.setAppId("jdhelp_00006");
        bean.setIndex(2);
        bean.setOpen(true);
        bean.setCanUse(true);
        menuList.add(bean);

        //物料签收
        bean = new MenuBean();
        bean.setMenu_name("物料签收");
        bean.setImgBg(R.drawable.site_materialreceipt_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00006");
        bean.setIndex(3);
        menuList.add(bean);

        //照片管理
        bean = new MenuBean();
        bean.setMenu_name("照片管理");
        bean.setImgBg(R.drawable.site_photomanager_icon);
        bean.setAppId("jdhelp_00006");
        bean.setIndex(4);
        bean.setOpen(true);
        bean.setCanUse(true);
        menuList.add(bean);



        //调研问卷
        bean = new MenuBean();
        bean.setMenu_name("调研问卷");
        bean.setImgBg(R.drawable.site_questionnaire_icon);
        bean.setAppId("jdhelp_00006");
        bean.setIndex(5);
        bean.setOpen(true);
        bean.setCanUse(true);
        menuList.add(bean);

        //消息
        bean = new MenuBean();
        bean.setMenu_name("消息");
        bean.setImgBg(R.drawable.site_messager_icon);
        bean.setAppId("jdhelp_00006");
        bean.setIndex(6);
        bean.setOpen(true);
        bean.setCanUse(true);
        menuList.add(bean);

        // The list order matches the index values: store, performance, resources, material
        // receipt, photos, questionnaire, messages.
        return menuList;
    }

}
