/*
 * Holds the service names, method names and fixed values used when building remote requests, plus
 * helpers that choose between test and production values through CommonBase.isDevelopMode. It also
 * builds the home-screen menu entries, creating a fresh list on every call. All fields are public,
 * static and not final, so any code can reassign them, and readers see the current value when they
 * read it. TCSendRequestControl copies priceMethod once, at its own class initialization.
 */
package com.jd.mrd.jdhelp.tc.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.tc.R;
import com.jd.mrd.jdhelp.tc.function.menu.activity.MenuTCNewActivity;
import com.jd.mrd.jdhelp.tc.view.Dialog_Supplier_Select;

import java.util.ArrayList;
import java.util.List;

public class TcConstants {

    public static String sourceCode = "8167";

    /**
     * 消息接口（MessageHttpRequestBean）上送的 appId，与 sourceCode 相同。
     */
    public static String updateAppId = sourceCode;

    public static String priceService = "com.jd.transportation.mobile.api.service.CustomerPriceService";

    public static String priceMethod = "getPrice";

    /**
     * Holds the same service name as priceService, so area lookups and price queries go to one
     * service and differ only in the method name.
     */
    public static String areaService = "com.jd.transportation.mobile.api.service.CustomerPriceService";

    public static String defaultParam = "";

    public static String deviceId = "867080028595423";

    /**
     * This fixed field is independent of getEnvironment below, which picks its value from develop
     * mode on every call.
     */
    public static String environment = "Online";

    public static String startProvinceListMethod = "getStartProvinceList";

    public static String endProvinceListMethod = "getEndProvinceList";

    public static String popularCityMethod = "getPopularCity";

    public static String startCityListMethod = "getStartCityListByProvince";

    public static String endCityListMethod = "getEndCityListByProvince";

    /**
     * Re-evaluated on each call, so a change of develop mode is reflected immediately.
     */
    public static String getEnvironment() {
        return CommonBase.isDevelopMode() ? "Test" : "Online";
    }

    public static String getUploadImageUrl() {
        return CommonBase.isDevelopMode() ? "http://192.168.157.146:8014/mrd/uploadImage" : "https://upload.example/mrd/uploadImage";
    }

    public static String getVosServiceCode() {
        return CommonBase.isDevelopMode() ? "VOS-TEST" : "VOS-JSF";
    }

    public static String getWosServiceCode() {
        return CommonBase.isDevelopMode() ? "WOS_TEST" : "WOS_PROD";
    }

    /**
     * Returns a new list holding a single, always-open driver entry at index 0.
     */
    public static List<MenuBean> getDriverMenuList() {
        List<MenuBean> mList = new ArrayList<>();
        MenuBean tempMenu = new MenuBean();
        tempMenu.setMenu_name("司机签收");
        tempMenu.setImgBg(R.drawable.tc_transport_industrytrends_icon);
        tempMenu.setOpen(true);
        tempMenu.setCanUse(true);
        tempMenu.setIndex(0);
        tempMenu.setAppId("jdhelp_000011");
        mList.add(tempMenu);

        return mList;
    }

    /**
     * A customer type of 0 yields only the storage-inbound entry; any other value yields
     * transport, reservation and message entries first, followed by storage-inbound, for four in
     * total.
     */
    public static List<MenuBean> getMenuList() {
        List<MenuBean> mList = new ArrayList<>();
        if (CommonBase.getCustomerType() != 0) {
            MenuBean tempMenu = new MenuBean();
            tempMenu.setMenu_name("运输");
            tempMenu.setImgBg(R.drawable.tc_transport_transport_icon);
            // When the TC user type is 0, the transport entry is not opened directly; it is marked
            // as a call entry, and its click action first shows a supplier-selection dialog.
            if (CommonBase.getTcUserType() == 0) {//非供应商权限
                tempMenu.setOpen(false);
                tempMenu.setCall(true);
                tempMenu.setAfter(new MenuBean.OnClickAfter() {
                    @Override
                    public void doThing(Object... params) {
                        // A Handler built without an explicit Looper binds to the calling thread's
                        // Looper, so doThing must run on a thread that has one, such as the main
                        // thread.
                        Handler h = new Handler() {


                            @Override
                            public void handleMessage(Message msg) {
                                Intent intent = new Intent();
                                // params[0] must be an Activity, or the cast throws
                                // ClassCastException; any message delivered to this handler opens
                                // MenuTCNewActivity, whatever the message contains.
                                intent.setClass((Activity) params[0], MenuTCNewActivity.class);
                                ((Activity) params[0]).startActivity(intent);
                            }
                        };
                        // The dialog receives the handler and is the only path from this click to
                        // the activity launch.
                        new Dialog_Supplier_Select((Activity) params[0], R.style.dialog_style, h).show();
                    }
                });

            } else {
                tempMenu.setOpen(true);
            }
            tempMenu.setCanUse(true); //是否可用
            tempMenu.setIndex(0);
            tempMenu.setAppId("jdhelp_00007");
            mList.add(tempMenu);
            MenuBean tempMenu1 = new MenuBean();
            tempMenu1.setMenu_name("预约");
            tempMenu1.setImgBg(R.drawable.tc_transport_makeappointment_icon);
            // Whether the reservation entry opens comes from CommonBase.isReservation at the
            // moment the list is built.
            tempMenu1.setOpen(CommonBase.isReservation());
            tempMenu1.setCanUse(true); //是否可用
            tempMenu1.setIndex(0);
            tempMenu1.setAppId("jdhelp_00004");
            mList.add(tempMenu1);
            MenuBean tempMenu2 = new MenuBean();
            tempMenu2.setMenu_name("消息");
            tempMenu2.setImgBg(R.drawable.tc_transport_releaseinformation_icon);
            tempMenu2.setOpen(true);
            tempMenu2.setCanUse(true); //是否可用
            // The message entry shares its appId with the transport and storage-inbound entries,
            // while their indexes differ: 0, 1 and 4.
            tempMenu2.setAppId("jdhelp_00007");
            tempMenu2.setIndex(1);
            mList.add(tempMenu2);
        }

        MenuBean tempMenu4 = new MenuBean();
        tempMenu4.setMenu_name("仓储入库");
        tempMenu4.setImgBg(R.drawable.tc_feedback_transport);
        tempMenu4.setOpen(true);
        tempMenu4.setCanUse(true); //是否可用
        tempMenu4.setAppId("jdhelp_00007");
        tempMenu4.setIndex(4);
        mList.add(tempMenu4);

        return mList;
    }
}
