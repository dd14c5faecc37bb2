/*
 * Collects request codes for started screens, a fixed list of API names, an environment label, and
 * builders for the app's menu grids. Each menu method fills a new ArrayList with newly built
 * MenuBean objects, all marked open and usable, each tagged with an app id and an index. List
 * order is the order of the add calls, not the index. The menus share no state, so every call
 * gives independent objects that callers may change.
 */
package com.jd.mrd.jdhelp.multistage.util;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.multistage.R;

import java.util.ArrayList;
import java.util.List;

public class MultistageConstants {
    /**
     * These request codes are kept distinct from one another (1001 to 1005), so each started
     * screen's result can be told apart.
     */
    public static int REQUEST_CODE_SECOND = 1002;
    public static int REQUEST_CODE_THIRD = 1003;
    public static int REQUEST_CODE_FOURTH = 1004;
    public static final int REQUEST_CODE_FIRST = 1001;
    public static final int SCAN_REQUEST_CODE = 1005;//扫描条码

    /**
     * Filled by an instance initializer of an anonymous ArrayList subclass, so it holds six names
     * once the class loads; it is public, static and mutable, so any change is seen by every user.
     */
    public static List<String> apiNames = new ArrayList<String>() {
        {
            add("getRevokeDetail");
            add("queryPickupCarrierReceive");
            add("queryCourier");
            add("getRevokePickupDetail");
            add("saveWayBillPdaAssignmentManual");
            add("getCourierDetail");
        }
    };

    /**
     * 获取当前环境名称
     * @return 获取当前环境名称
     */
    public static String getEnvironmentName(){
        // Returns "test" when CommonBase reports develop mode and "online" otherwise; no other
        // value is possible.
        if( CommonBase.isDevelopMode()){
            return "test";
        }else{
            return "online";
        }
    }

    //获取默认菜单
    public static List<MenuBean> getDefaultMenus(){
        List<MenuBean> menuList=new ArrayList<MenuBean>();
        // Nine entries, all under app id jdhelp_00003, with indexes 0 through 8 in add order, so
        // only the index separates them.
        MenuBean bean=new MenuBean();
        bean.setMenu_name("收货");
        bean.setImgBg(R.drawable.multistage_goodsreceipt_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(0);
        menuList.add(bean);

        // A new bean is needed for each entry; reusing the old one would leave the list holding
        // the same object several times, all showing the last entry's settings.
        bean = new MenuBean();
        bean.setMenu_name("发货");
        bean.setImgBg(R.drawable.multistage_delivergoods_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(1);
        menuList.add(bean);


        bean = new MenuBean();
        bean.setMenu_name("批量收货");
        bean.setImgBg(R.drawable.multistage_viewingtask_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(2);
        menuList.add(bean);


        bean = new MenuBean();
        bean.setMenu_name("取件任务收取");
        bean.setImgBg(R.drawable.multistage_receivetask_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(3);
        menuList.add(bean);


        bean = new MenuBean();
        bean.setMenu_name("取件指派配送员");
        bean.setImgBg(R.drawable.multistage_distributionman_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(4);
        menuList.add(bean);

        bean = new MenuBean();
        bean.setMenu_name("收货取消确认");
        bean.setImgBg(R.drawable.multistage_cancelconfirmation_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(5);
        menuList.add(bean);

        bean = new MenuBean();
        bean.setMenu_name("收货取消申请");
        bean.setImgBg(R.drawable.multistage_apply_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(6);
        menuList.add(bean);

        bean = new MenuBean();
        bean.setMenu_name("订单详情查询");
        bean.setImgBg(R.drawable.multistage_queryorder_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(7);
        menuList.add(bean);

        bean = new MenuBean();
        bean.setMenu_name("取件单详情查询");
        bean.setImgBg(R.drawable.multistage_queryfetch_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(8);
        menuList.add(bean);
        return menuList;

    }

    //配送功能菜单
    public static List<MenuBean> getLargeDeliveryMenus(int msgCount,boolean showBonus){
        // With showBonus the list has 14 entries, without it 13; indexes under jdhelp_000014 run 0
        // to 13 with 6 absent, as index 6 is used by the 承运商管家 entry in getManagerMenu.
        List<MenuBean> menuList=new ArrayList<MenuBean>();
        //智能装车
        MenuBean bean = new MenuBean();
        // This first entry uses app id jdhelp_00003 and index 9, so index 9 occurs twice when
        // showBonus is true; the app id is what differs between 智能装车 and 我的奖金.
        bean.setMenu_name("智能装车");
        bean.setImgBg(R.drawable.multistage_smart_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_00003");
        bean.setIndex(9);
        menuList.add(bean);



        //配送员收货
        bean = new MenuBean();
        bean.setMenu_name("配送员收货");
        bean.setImgBg(R.drawable.largedelivery_receipt_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        // From here on every entry in this method uses app id jdhelp_000014.
        bean.setAppId("jdhelp_000014");
        bean.setIndex(0);
        menuList.add(bean);

        //开始配送
        bean = new MenuBean();
        bean.setMenu_name("开始配送");
        bean.setImgBg(R.drawable.largedelivery_start_distribution_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(1);
        menuList.add(bean);



        //服务反馈
            bean = new MenuBean();
            bean.setMenu_name("服务反馈");
            bean.setImgBg(R.drawable.largedelivery_install_icon);
            bean.setOpen(true);
            bean.setCanUse(true);
            bean.setAppId("jdhelp_000014");
            bean.setIndex(2);
            // Only this entry gets the message count; the other beans keep MenuBean's default.
            bean.setMsgCount(msgCount);//设置消息数
            menuList.add(bean);

        //配送查询
        bean = new MenuBean();
        bean.setMenu_name("配送查询");
        bean.setImgBg(R.drawable.largedelivery_order_search_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(3);
        menuList.add(bean);

        //电子签名
        bean = new MenuBean();
        bean.setMenu_name("电子签名上传");
        bean.setImgBg(R.drawable.largedelivery_sign_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(4);
        menuList.add(bean);

        //每日一清
        bean = new MenuBean();
        bean.setMenu_name("每日一清");
        bean.setImgBg(R.drawable.largedelivery_clear_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(5);
        menuList.add(bean);


        //半收申请
        bean = new MenuBean();
        bean.setMenu_name("半收申请");
        bean.setImgBg(R.drawable.largedelivery_half_pay_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(7);
        menuList.add(bean);


        //上门揽件
        bean = new MenuBean();
        bean.setMenu_name("上门揽件");
        bean.setImgBg(R.drawable.largedelivery_getgoods_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(8);
        menuList.add(bean);

        //我的奖金
        bean = new MenuBean();
        bean.setMenu_name("我的奖金");
        bean.setImgBg(R.drawable.largedelivery_compass_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(9);
        // The bonus bean is fully configured but added only when showBonus is true; otherwise it
        // is dropped when the variable is reassigned for the next entry.
        if (showBonus){
            menuList.add(bean);
        }

        //培训考试
        bean = new MenuBean();
        bean.setMenu_name("培训考试");
        bean.setImgBg(R.drawable.largedelivery_texttrain_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(10);
        // The same name, drawable, app id and index 10 appear again in getTrainingMenu.
        menuList.add(bean);

        //增值服务
        bean = new MenuBean();
        bean.setMenu_name("增值服务");
        bean.setImgBg(R.drawable.largedelivery_value_added_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(11);

        menuList.add(bean);

        //包裹收货
            bean = new MenuBean();
            bean.setMenu_name("包裹收货");
            bean.setImgBg(R.drawable.largedelivery_take_delivery);
            bean.setOpen(true);
            bean.setCanUse(true);
            bean.setAppId("jdhelp_000014");
            bean.setIndex(12);

            menuList.add(bean);
        //预约配送
            bean = new MenuBean();
            bean.setMenu_name("预约配送");
            bean.setImgBg(R.drawable.largedelivery_delivery_appointment);
            bean.setOpen(true);
            bean.setCanUse(true);
            bean.setAppId("jdhelp_000014");
            bean.setIndex(13);
            menuList.add(bean);
        // With showBonus false the caller sees index 9 under jdhelp_00003, then 0 to 5, 7, 8 and
        // 10 to 13 under jdhelp_000014, in that order.
        return menuList;

    }

    //培训
    public static List<MenuBean> getTrainingMenu(){
        // Returns a one-entry list that repeats the 培训考试 entry of getLargeDeliveryMenus as a
        // separate object.
        List<MenuBean> menuList=new ArrayList<MenuBean>();

        //培训考试
        MenuBean bean = new MenuBean();
        bean.setMenu_name("培训考试");
        bean.setImgBg(R.drawable.largedelivery_texttrain_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(10);
        menuList.add(bean);
        return menuList;

    }
    //管理
    public static List<MenuBean> getManagerMenu(){
        // One entry, 承运商管家, under jdhelp_000014 with index 6, the index skipped in
        // getLargeDeliveryMenus.
        List<MenuBean> menuList=new ArrayList<MenuBean>();
        //承运商管家
        MenuBean bean = new MenuBean();
        bean.setMenu_name("承运商管家");
        bean.setImgBg(R.drawable.largedelivery_manager_icon);
        bean.setOpen(true);
        bean.setCanUse(true);
        bean.setAppId("jdhelp_000014");
        bean.setIndex(6);
        menuList.add(bean);

        return menuList;
    }
}
