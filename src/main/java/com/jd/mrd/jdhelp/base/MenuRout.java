/*
 * Static lookup from an appId to a RoutBean holding four class names: the menu, the
 * saved-permission data, a screen shown after login, and the "me" page information. The table is
 * filled once in the static initializer through put, with 21 appIds registered, and is only read
 * afterwards. getRoute and getMenuRout are the two entry points and never return null. Only
 * jdhelp_000025 has a post-login screen; the other entries pass null there. Absent menu, save or
 * me classes are empty strings, and some entries, such as jdhelp_00005 and jdhelp_000014, have
 * every name empty.
 */
package com.jd.mrd.jdhelp.base;

import com.jd.mrd.jdhelp.base.bean.RoutBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 模块路由：appId -> 菜单 Fragment、权限数据保存类、登录后提示页、"我的"页信息类（均为类名，
 * 调用方以 Class.forName 加载）。每个登记了 MetaInfo 的模块一行；没有的一项为空串。
 */
public class MenuRout {

    /**
     * Keys are matched exactly, so "jdhelp_00002" and "jdhelp_000020" are different modules; a
     * repeated appId in put would replace the earlier entry.
     */
    private static final Map<String, RoutBean> ROUTES = new HashMap<String, RoutBean>();

    static {
        //安装维修
        put("jdhelp_00002", "com.jd.mrd.jdhelp.installandrepair.InstallAndRepairMenu",
                "com.jd.mrd.jdhelp.installandrepair.installAndRepairSaveInfoImp", null, "");
        //多级配送
        put("jdhelp_00003", "com.jd.mrd.jdhelp.multistage.MultistageMenu",
                "com.jd.mrd.jdhelp.multistage.MultistageSaveInfoImp", null,
                "com.jd.mrd.jdhelp.multistage.MultistageMeInfo");
        //预约TC与库房（TC 配送权限的数据保存到这里）
        put("jdhelp_00004", "", "com.jd.mrd.jdhelp.reservationtcandstorehouse.ReservationSaveInfoImp", null, "");
        //极速安装（由安装维修打开）
        put("jdhelp_00005", "", "", null, "");
        //京东帮（网点）
        put("jdhelp_00006", "com.jd.mrd.jdhelp.site.SiteMenu", "com.jd.mrd.jdhelp.site.SiteSaveInfoImp", null, "");
        //TC
        put("jdhelp_00007", "com.jd.mrd.jdhelp.tc.TcMenu", "com.jd.mrd.jdhelp.tc.TcSaveInfoImp", null, "");
        //分拣中心
        put("jdhelp_00008", "com.jd.mrd.jdhelp.sortingcenter.SortingcenterMenu",
                "com.jd.mrd.jdhelp.sortingcenter.SortingCenterSaveInfoImp", null, "");
        //运输司机（配送车队）
        put("jdhelp_00009", "com.jd.mrd.jdhelp.deliveryfleet.DeliveryFleetMenu",
                "com.jd.mrd.jdhelp.deliveryfleet.DeliveryFleetSaveInfoImp", null, "");
        //仓储三方司机
        put("jdhelp_000011", "com.jd.mrd.jdhelp.tc.DriverMenu", "", null, "");
        //入库园区
        put("jdhelp_000012", "com.jd.mrd.jdhelp.gardenentrysignin.SignInMenu",
                "com.jd.mrd.jdhelp.gardenentrysignin.SignInSaveInfoImp", null, "");
        //大件配送（由多级配送打开）
        put("jdhelp_000014", "", "", null, "");
        //寄件系统
        put("jdhelp_000015", "com.jd.mrd.businessmail.BusinessMailMenu",
                "com.jd.mrd.businessmail.BusinessMailSaveInfoImp", null,
                "com.jd.mrd.businessmail.BusinessMailMeInfoImp");
        //退货单详情
        put("jdhelp_000018", "com.jd.mrd.jdhelp.tcreturns.TCReturnsMenu",
                "com.jd.mrd.jdhelp.tcreturns.TCReturnsSaveInfoImp", null, "");
        //大件三方服务
        put("jdhelp_000019", "com.jd.mrd.jdhelp.lgserviceworkerandbusiness.LGserviceWorkerBusinessMenu",
                "com.jd.mrd.jdhelp.lgserviceworkerandbusiness.LGserviceWorkerBusinessSaveInfoImp", null,
                "com.jd.mrd.jdhelp.lgserviceworkerandbusiness.LGserviceWorkerBusinessMe");
        //仓配一体化
        put("jdhelp_000020", "com.jd.mrd.jdhelp.integration.IntegrationMenu",
                "com.jd.mrd.jdhelp.integration.IntegrationSaveInfoImp", null,
                "com.jd.mrd.jdhelp.integration.IntegrationMeInfoImp");
        //劳务公司带队长
        put("jdhelp_000021", "com.jd.mrd.jdhelp.deliverylabour.DeliveryLabourMenu",
                "com.jd.mrd.jdhelp.deliverylabour.DeliveryLabourSaveInfoImp", null, "");
        //中铁货运员
        put("jdhelp_000022", "com.jd.mrd.jdhelp.railwayexpress.RailwayExpressMenu",
                "com.jd.mrd.jdhelp.railwayexpress.RailwayExpressSaveInfoImp", null, "");
        //航空代理员
        put("jdhelp_000023", "com.jd.mrd.jdhelp.airlineexpress.AirlineExpressMenu",
                "com.jd.mrd.jdhelp.airlineexpress.AirlineExpressSaveInfoImp", null, "");
        //加盟前置仓员工
        put("jdhelp_000024", "com.jd.mrd.jdhelp.prewarehousedelivery.PreWarehouseDeliveryMenu",
                "com.jd.mrd.jdhelp.prewarehousedelivery.PreWarehouseDeliverySaveInfoImp", null, "");
        //个体运力
        put("jdhelp_000025", "com.jd.mrd.jdhelp.tripartite.TripartiteMenu",
                "com.jd.mrd.jdhelp.tripartite.TripartiteSaveInfoImp",
                "com.jd.mrd.jdhelp.tripartite.BeginnersGuide", "");
        //备件库商家
        put("jdhelp_000026", "com.galvevo.flutter_delivery.GoodsReturnMenu",
                "com.galvevo.flutter_delivery.GoodsReturnSaveInfoImp", null, "");
    }

    private static void put(String appId, String menuPath, String savePath, String showOtherPath, String mePath) {
        // Argument order maps straight onto the RoutBean constructor: menu, save, post-login
        // screen, me.
        ROUTES.put(appId, new RoutBean(menuPath, savePath, showOtherPath, mePath));
    }

    /**
     * appId 对应的路由；未知 appId 返回各项为空的路由，不返回 null
     */
    public static RoutBean getRoute(String appId) {
        // Null and unregistered appIds both end up with bean as null.
        RoutBean bean = appId == null ? null : ROUTES.get(appId);
        // The fallback is a new object on each call, with empty strings for the menu, save and me
        // names and null for the post-login screen, the same way registered entries mark missing
        // parts; callers therefore test for an empty name rather than for a null route.
        return bean != null ? bean : new RoutBean("", "", null, "");
    }

    /**
     * 同 getRoute
     */
    public static RoutBean getMenuRout(String appId) {
        // A second name with identical behaviour, including the non-null fallback.
        return getRoute(appId);
    }
}
