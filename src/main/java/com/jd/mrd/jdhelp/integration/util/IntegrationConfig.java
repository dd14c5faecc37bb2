/*
 * Holds static settings for the integration module. It picks a service alias and a version string
 * by CommonBase.isDevelopMode(). It stores the bind status, department number and department name
 * in one shared preferences file, and builds a fixed menu list. Every preference read and write
 * goes through getPreferences, which opens the file once and caches it.
 */
package com.jd.mrd.jdhelp.integration.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jd.mrd.common.util.JDLog;
import com.jd.mrd.jdhelp.base.menu.bean.MenuBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.integration.R;
import com.jd.mrd.mrdframework.core.MrdApplication;

import java.util.ArrayList;
import java.util.List;

public class IntegrationConfig {
    /**
     * Filled lazily by getPreferences and null until its first call, so read it through that
     * method rather than directly.
     */
    public static SharedPreferences sharedPreferences;

    public static String getAlias()
    {
        String alias;
        // In develop mode the test alias is chosen; otherwise the online alias is used.
        if(CommonBase.isDevelopMode())
        {
            alias="lbs-export-test";
        }else
        {
            alias="lbs-OnLine";
        }
        return alias;
    }

    public static String getEclpVersion()
    {
        String eclpVersion;
        if(CommonBase.isDevelopMode())
        {
            eclpVersion="eclp:1.0.0";//测试
        }else
        {
            eclpVersion="eclp:1.0.0";
        }
        return eclpVersion;
    }

    public static void setBindStatus(String status)
    {
        SharedPreferences sharedPreferences=getPreferences();
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following getBindStatus already sees the new value.
        sharedPreferences.edit().putString("integration_bind_status",status).apply();
    }

    public static String getBindStatus()
    {
        SharedPreferences sharedPreferences=getPreferences();
        // The status is stored as text; when it was never set, this returns the string "false",
        // not a boolean.
        return sharedPreferences.getString("integration_bind_status","false");
    }

    public static void setDeptNo(String deptNo)
    {
        SharedPreferences sharedPreferences=getPreferences();
        sharedPreferences.edit().putString("integration_dept_no",deptNo).apply();
    }

    public static String getDeptNo()
    {
        SharedPreferences sharedPreferences=getPreferences();
        // Returns an empty string when no department has been saved; the request methods in
        // IntegrationRequestControl send this value in their payloads.
        return sharedPreferences.getString("integration_dept_no","");
    }

    public static void setDeptName(String name)
    {
        SharedPreferences sharedPreferences=getPreferences();
        sharedPreferences.edit().putString("integration_dept_name",name).apply();
    }

    public static SharedPreferences getPreferences()
    {
        if(sharedPreferences == null)
        {
            // The log runs before the assignment, so it always prints null.
            JDLog.info("CommonBase", " -->> sharedPreferences:" + sharedPreferences);
            sharedPreferences = MrdApplication.getInstance().getSharedPreferences("JdLogisticsAndroidClient", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    /**
     * Builds a new list on each call holding one usable, open menu entry at index 0.
     */
    public static List<MenuBean> getMenuList() {
        List<MenuBean> menuBeanList = new ArrayList<>();
        MenuBean menuBean = new MenuBean();
        menuBean.setMenu_name("我的报表");
        menuBean.setAppId("jdhelp_000020");
        menuBean.setImgBg(R.drawable.integration_myreport);
        menuBean.setCanUse(true);
        menuBean.setOpen(true);
        menuBean.setIndex(0);
        menuBeanList.add(menuBean);

        return menuBeanList;
    }

}
