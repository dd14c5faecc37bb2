/*
 * Holds this module's shared constants and settings in static members only. The site number,
 * branch id and first-use flag are kept in the app's shared preferences, written after login and
 * read back with "" or true as the defaults. Two static sets keep the last fetched work orders in
 * memory. Lookup helpers turn status codes into display text. getMenuList builds the module's nine
 * menu entries through buildMenu.
 */
package com.jd.mrd.jdhelp.installandrepair.util;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.installandrepair.R;
import com.jd.mrd.jdhelp.popfurnitureinstall.function.feedback.bean.OrderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 安维模块常量：菜单、环境别名、网点与分公司、工单状态文字、安装费状态文字
 */
public class InstallAndRepairConstants {

    /**
     * 本模块在框架里注册的 appId（见 MetaInfo）
     */
    public static final String APP_ID = "jdhelp_00002";

    /**
     * Preference keys; the setters and getters below must use the same key for each value.
     */
    private static final String KEY_WEBSITE_NO = "install_website_no";
    private static final String KEY_SUB_COMPANY_ID = "install_sub_company_id";
    private static final String KEY_INSTALL_FIRST = "install_first_use";

    /**
     * 上次拉到的"待预约"工单，用来判断列表里哪些是新工单
     */
    public static final Set<OrderInfo> pendingOrderInfos = new HashSet<OrderInfo>();

    /**
     * 上次拉到的其它状态工单
     */
    public static final Set<OrderInfo> otherOrderInfos = new HashSet<OrderInfo>();

    /**
     * 预约状态码对应的文字
     */
    private static final HashMap<String, String> RESERVE_STATUS = new HashMap<String, String>();

    static {
        // Several codes share one label, for example 13 and 23 both mean reassigning; any code not
        // listed gets "" from getReserveStatusText.
        RESERVE_STATUS.put("13", "改派中");
        RESERVE_STATUS.put("23", "改派中");
        RESERVE_STATUS.put("14", "待审核");
        RESERVE_STATUS.put("24", "待审核");
        RESERVE_STATUS.put("25", "待审核");
        RESERVE_STATUS.put("15", "待再次预约");
    }

    /**
     * Every setting goes through this one preferences object, so values written here are seen by
     * any reader of the same keys.
     */
    private static SharedPreferences prefs() {
        return CommonBase.getSharedPreferences();
    }

    /**
     * 网点编号（登录后由权限信息写入）
     */
    public static void setWebsiteNo(String websiteNo) {
        // null is stored as "", so the getter cannot tell a missing value from a cleared one;
        // apply writes in the background.
        prefs().edit().putString(KEY_WEBSITE_NO, websiteNo == null ? "" : websiteNo).apply();
    }

    /**
     * 分公司 id（登录后由权限信息写入）
     */
    public static void setSubCompanyId(String subCompanyId) {
        // Same null-to-"" rule as the site number.
        prefs().edit().putString(KEY_SUB_COMPANY_ID, subCompanyId == null ? "" : subCompanyId).apply();
    }

    /**
     * 安装网点编号，即登录时保存的网点编号
     */
    public static String getInstallSiteNo() {
        // Returns "" until setWebsiteNo has run.
        return prefs().getString(KEY_WEBSITE_NO, "");
    }

    /**
     * 安装网点所属机构，即登录时保存的分公司 id
     */
    public static String getInstallOrgId() {
        // Returns "" until setSubCompanyId has run.
        return prefs().getString(KEY_SUB_COMPANY_ID, "");
    }

    /**
     * 是否第一次进入安维模块
     */
    public static boolean isInstallFirst() {
        // Defaults to true, so it reads as a first use until markInstallFirstDone is called.
        return prefs().getBoolean(KEY_INSTALL_FIRST, true);
    }

    public static void markInstallFirstDone() {
        prefs().edit().putBoolean(KEY_INSTALL_FIRST, false).apply();
    }

    /**
     * 安维（工程师服务）接口的别名
     */
    public static String getSpeedInstalledName() {
        // The alias switches on develop mode; every caller must use this method so test and live
        // requests are not mixed.
        return CommonBase.isDevelopMode() ? "IM_APP_TEST" : "IM_APP";
    }

    /**
     * 智能（微联）接口的别名
     */
    public static String getSmartType() {
        return CommonBase.isDevelopMode() ? "SMART_TEST" : "SMART_ONLINE";
    }

    /**
     * 预约状态文字，未知状态返回空串
     */
    public static String getReserveStatusText(String orderState) {
        // Unknown or null codes return "" instead of null, so the text can be set directly.
        String text = RESERVE_STATUS.get(orderState);
        return text == null ? "" : text;
    }

    /**
     * 订单配送状态文字："7" 为已妥投
     */
    public static String getPrintStatusText(String orderOrderStatus) {
        // Only "7" counts as delivered; null or any other code shows as not delivered.
        return "7".equals(orderOrderStatus) ? "已妥投" : "未妥投";
    }

    /**
     * 安装费支付状态：1 已支付，2 支付失败，其它为待支付
     */
    public static String getPayStatusName(int payStatus) {
        // Example: 1 gives paid, 2 gives failed, and 0 or 3 gives pending.
        switch (payStatus) {
            case 1:
                return "已支付";
            case 2:
                return "支付失败";
            default:
                return "待支付";
        }
    }

    /**
     * 安装费支付方式：1 满意付线上支付，2 现金收取，其它为其它方式
     */
    public static String getPayTypeName(int payType) {
        // Example: 1 gives online payment, 2 gives cash, and 0 gives another method.
        switch (payType) {
            case 1:
                return "满意付（线上支付）";
            case 2:
                return "现金收取";
            default:
                return "其它方式";
        }
    }

    /**
     * 到账日期：只有已支付的费用显示支付时间
     */
    public static String getAccountDateText(int payStatus, String payTime) {
        // Shows the time only when the fee is paid and has a time; a paid fee with an empty time,
        // or any unpaid fee, shows "--".
        if (payStatus == 1 && !TextUtils.isEmpty(payTime)) {
            return "到账日期：" + payTime;
        }
        return "到账日期：--";
    }

    /**
     * 安维模块的菜单。index 与 InstallAndRepairApp 的功能号一一对应；"微联" 由菜单页按开关决定是否显示
     */
    public static List<MenuBean> getMenuList() {
        // Each call builds a new list of nine entries with indexes 0 to 8; only the first two
        // carry a type parameter, "1" and "2".
        List<MenuBean> menuList = new ArrayList<MenuBean>();
        menuList.add(buildMenu("待预约", R.drawable.installandrepair_menu_appointment_icon, 0, "1"));
        menuList.add(buildMenu("待反馈", R.drawable.installandrepair_menu_feedback_icon, 1, "2"));
        menuList.add(buildMenu("我的业绩", R.drawable.installandrepair_menu_achievement_icon, 2, null));
        menuList.add(buildMenu("收费标准", R.drawable.installandrepair_menu_charge_icon, 3, null));
        menuList.add(buildMenu("微联", R.drawable.installandrepair_menu_jdm_icon, 4, null));
        menuList.add(buildMenu("去取货", R.drawable.installandrepair_menu_pickup_icon, 5, null));
        menuList.add(buildMenu("延保标准", R.drawable.installandrepair_menu_warranty_icon, 6, null));
        menuList.add(buildMenu("培训考试", R.drawable.installandrepair_menu_train_icon, 7, null));
        menuList.add(buildMenu("我的资质", R.drawable.installandrepair_menu_qualification_icon, 8, null));
        return menuList;
    }

    /**
     * Every entry gets this module's appId and starts open and usable.
     */
    private static MenuBean buildMenu(String name, int icon, int index, String type) {
        MenuBean bean = new MenuBean();
        bean.setMenu_name(name);
        bean.setImgBg(icon);
        bean.setAppId(APP_ID);
        bean.setIndex(index);
        bean.setOpen(true);
        bean.setCanUse(true);
        // The parameter map is only set when a type is given, so the other entries keep whatever
        // default MenuBean has.
        if (type != null) {
            HashMap<String, String> parameterMap = new HashMap<String, String>();
            parameterMap.put("type", type);
            bean.setParameterMap(parameterMap);
        }
        return bean;
    }
}
