/*
 * Supplies the image-upload endpoint for the current mode and two fixed menus of three entries
 * each. It also stores a permission bit mask in shared preferences and tests it. Each menu entry
 * carries title and url parameters, the same extra names that ShowWebActivity reads.
 */
package com.jd.mrd.jdhelp.lgserviceworkerandbusiness.utils;

import android.content.SharedPreferences;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.lgserviceworkerandbusiness.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LGserviceWorkerAndBusinessConstants {

    public static String getUploadImageUrl(){
        // Development mode picks the local-network endpoint, and any other mode picks the public
        // HTTPS one.
        return CommonBase.isDevelopMode() ? "http://192.168.157.146:8014/mrd/uploadImage" : "https://delivery.example/mrd/uploadImage";
    }

    /**
     * 订单主功能菜单
     */
    public static List<MenuBean> getOrderMenus(){

        // A new list is built on each call. It holds the order summary, timeout warning and order
        // query entries, in that order.
        List<MenuBean> lgMenusList = new ArrayList<MenuBean>();
        MenuBean lgOrderMenuBean1 = new MenuBean();
        lgOrderMenuBean1.setMenu_name("订单汇总");
        lgOrderMenuBean1.setImgBg(R.drawable.lg_service_buiness_work_order_status);
        lgOrderMenuBean1.setOpen(true);
        lgOrderMenuBean1.setCanUse(true);
        lgOrderMenuBean1.setAppId("jdhelp_000019");
        // Every entry sets index 0, so index does not tell them apart, and only the list order
        // does.
        lgOrderMenuBean1.setIndex(0);
        HashMap<String,String> parameterMap = new HashMap<>();
        parameterMap.put("title", "订单汇总");
        // The hash fragment picks the route inside the same single-page web app, and only the
        // route differs between entries.
        parameterMap.put("url", "https://logistics.example/appstatic/index.html#/orderstatus");
        lgOrderMenuBean1.setParameterMap(parameterMap);

        lgMenusList.add(lgOrderMenuBean1);

        MenuBean lgOrderMenuBean2 = new MenuBean();
        lgOrderMenuBean2.setMenu_name("超时预警");
        lgOrderMenuBean2.setImgBg(R.drawable.lg_service_buiness_work_warn);
        lgOrderMenuBean2.setOpen(true);
        lgOrderMenuBean2.setCanUse(true);
        lgOrderMenuBean2.setAppId("jdhelp_000019");
        lgOrderMenuBean2.setIndex(0);
        HashMap<String,String> parameterMap2 = new HashMap<>();
        parameterMap2.put("title", "超时预警");
        parameterMap2.put("url", "https://logistics.example/appstatic/index.html#/warn");
        lgOrderMenuBean2.setParameterMap(parameterMap2);

        lgMenusList.add(lgOrderMenuBean2);

        MenuBean lgOrderMenuBean3 = new MenuBean();
        lgOrderMenuBean3.setMenu_name("订单查询");
        lgOrderMenuBean3.setImgBg(R.drawable.lg_service_buiness_work_order_search);
        lgOrderMenuBean3.setOpen(true);
        lgOrderMenuBean3.setCanUse(true);
        lgOrderMenuBean3.setAppId("jdhelp_000019");
        lgOrderMenuBean3.setIndex(0);
        HashMap<String,String> parameterMap3 = new HashMap<>();
        parameterMap3.put("title", "订单查询");
        parameterMap3.put("url", "https://logistics.example/appstatic/index.html#/orderseachmain");
        lgOrderMenuBean3.setParameterMap(parameterMap3);

        lgMenusList.add(lgOrderMenuBean3);

        return lgMenusList;
    }

    /**
     * 运单主功能按钮
     */
    public static List<MenuBean> getWaybillMenus(){

        // A new list is built on each call. It holds the shipping/receiving, delivery-installation
        // appointment and verification entries, in that order, set up like the order menu entries.
        List<MenuBean> lgMenusList = new ArrayList<MenuBean>();

        MenuBean lgOrderMenuBean1 = new MenuBean();
        lgOrderMenuBean1.setMenu_name("收发货");
        lgOrderMenuBean1.setImgBg(R.drawable.lg_service_buiness_work_waybill);
        lgOrderMenuBean1.setOpen(true);
        lgOrderMenuBean1.setCanUse(true);
        lgOrderMenuBean1.setAppId("jdhelp_000019");
        lgOrderMenuBean1.setIndex(0);
        HashMap<String,String> parameterMap = new HashMap<>();
        parameterMap.put("title", "收发货");
        parameterMap.put("url", "https://logistics.example/appstatic/index.html#/waybill");
        lgOrderMenuBean1.setParameterMap(parameterMap);

        lgMenusList.add(lgOrderMenuBean1);

        MenuBean lgOrderMenuBean2 = new MenuBean();
        lgOrderMenuBean2.setMenu_name("预约送装");
        lgOrderMenuBean2.setImgBg(R.drawable.lg_service_buiness_work_appoint);
        lgOrderMenuBean2.setOpen(true);
        lgOrderMenuBean2.setCanUse(true);
        lgOrderMenuBean2.setAppId("jdhelp_000019");
        lgOrderMenuBean2.setIndex(0);
        HashMap<String,String> parameterMap2 = new HashMap<>();
        parameterMap2.put("title", "预约送装");
        parameterMap2.put("url", "https://logistics.example/appstatic/index.html#/appoint");
        lgOrderMenuBean2.setParameterMap(parameterMap2);

        lgMenusList.add(lgOrderMenuBean2);

        MenuBean lgOrderMenuBean3 = new MenuBean();
        lgOrderMenuBean3.setMenu_name("核销");
        lgOrderMenuBean3.setImgBg(R.drawable.lg_service_buiness_work_verify);
        lgOrderMenuBean3.setOpen(true);
        lgOrderMenuBean3.setCanUse(true);
        lgOrderMenuBean3.setAppId("jdhelp_000019");
        lgOrderMenuBean3.setIndex(0);
        HashMap<String,String> parameterMap3 = new HashMap<>();
        parameterMap3.put("title", "核销");
        parameterMap3.put("url", "https://logistics.example/appstatic/index.html#/verify");
        lgOrderMenuBean3.setParameterMap(parameterMap3);

        lgMenusList.add(lgOrderMenuBean3);

        return lgMenusList;
    }

    public static void setPermission(int permission){
        SharedPreferences sp = CommonBase.getSharedPreferences2();
        // commit writes the value synchronously, and its success result is ignored.
        sp.edit().putInt("lg_service_permission",permission).commit();
    }

    public static int getPermission(){
        SharedPreferences sp = CommonBase.getSharedPreferences2();
        // Returns 0 when nothing has been stored, so every hasPermission check is then false.
        return sp.getInt("lg_service_permission",0);
    }

    public static boolean hasPermission(int permission){
        // Bitwise test. With 5 (binary 101) stored, hasPermission(4) gives 4 > 0, which is true,
        // and hasPermission(2) gives 0, which is false. A mask with several bits, e.g. 6, is true
        // if any one of its bits is set.
        return (permission & getPermission()) > 0;
    }


}
