/*
 * Holds environment-dependent settings for the sign-in module and a persisted bind-status flag.
 * The preferences handle is created lazily from the application instance on first use and cached
 * in a static field, and both bind-status accessors reach it only through getSharedPreferences3().
 * Each environment getter returns one of two fixed strings chosen by CommonBase.isDevelopMode(),
 * and the menu getter builds a one-entry list.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.gardenentrysignin.R;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.util.ArrayList;
import java.util.List;

public class GardenEntrySignInConstants {

    /**
     * Public and static, so a value assigned here from outside is returned as-is by the getter
     * instead of opening the preferences file.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Opens the "JdLogisticsAndroidClient" preferences in private mode only while the cached field
     * is null, logging the null value first, and reuses that handle on every later call.
     */
    public static SharedPreferences getSharedPreferences3() {
        if(null == sharedPreferences) {
            JDLog.print("CommonBase", " -->> sharedPreferences:"+sharedPreferences);
            sharedPreferences = MrdApplication.getInstance().getSharedPreferences("JdLogisticsAndroidClient", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static String getBindStatus(){
        // Returns "1" when no bind status has been stored yet.
        return getSharedPreferences3().getString("bind_status", "1");
    }

    public static void setBindStatus(String status){
        // commit() writes synchronously before returning; its boolean success result is not
        // checked here.
        getSharedPreferences3().edit().putString("bind_status", status).commit();
    }

    /**
     * 动态菜单，只显示一个菜单
     */
    public static List<MenuBean> getWarehouseMenus(){
        // Returns a single enabled, opened menu item at index 0 that uses the module's sign-in
        // icon.
        List<MenuBean> list = new ArrayList<>();
        MenuBean bean = new MenuBean();
        bean.setMenu_name("仓储入库");
        bean.setImgBg(R.drawable.sign_in_menu_icon);
        bean.setCanUse(true);
        bean.setOpen(true);
        bean.setAppId("jdhelp_000012");
        bean.setIndex(0);
        list.add(bean);
        return list;
    }

    /**
     * Returns "smc-test" in development mode and "Online" otherwise.
     */
    public static String getSmcEnvironment(){
        if(CommonBase.isDevelopMode()){
            //调试环境
            return "smc-test";
        }else{
            //生产环境
            return "Online";
        }
    }

    /**
     * The value is sent as the "alias" field by queryWareHouseByBusinessNo in the request control.
     */
    public static String getEnvironmentName(){
        if(CommonBase.isDevelopMode()){
            //调试环境
            return "Test";
        }else{
            //生产环境
            return "Online";
        }
    }

    /**
     * Read by uploadImage in the request control as the target address for image uploads.
     */
    public static String getUploadImageUrl(){
        if(CommonBase.isDevelopMode()){
            //调试环境
            return "http://192.168.157.146:8014/mrd/uploadImage";
        }else{
            //生产环境
            return "https://delivery.example/mrd/uploadImage";
        }
    }

    public static String getWosEnvironment(){
        if(CommonBase.isDevelopMode()){
            //调试环境
            return "WOS_TEST";
        }else{
            //生产环境
            return "WOS_PROD";
        }
    }
}
