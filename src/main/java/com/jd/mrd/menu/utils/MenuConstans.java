/*
 * Holds the menu module's service names and a few persisted flags, which are read from and written
 * to CommonBase's second shared-preferences store. Setters use commit, so each value is written
 * before the call returns.
 */
package com.jd.mrd.menu.utils;

import com.jd.mrd.jdhelp.base.util.CommonBase;

public class MenuConstans {
    public static String basicServiceName = "com.jd.transportation.mobile.api.service.BasicService";

    public static String advertisementListMethod = "findAppAdvertisementList";

    public static String getServiceName() {
        // Development builds target the -DEV alias.
        return CommonBase.isDevelopMode() ? "logisticJSF-DEV" : "logisticJSF";
    }

    /**
     * The stored value is returned as is by getLoginPermissions; no range is checked.
     */
    public static void setLoginPermissions(int permissions) {
        CommonBase.getSharedPreferences2().edit().putInt("login_permissions", permissions).commit();
    }

    public static int getLoginPermissions() {
        // Returns 1 when nothing has been stored. MenuSendRequestControl treats 2 and 4 specially
        // when it builds requests.
        return CommonBase.getSharedPreferences2().getInt("login_permissions", 1);
    }

    /**
     * Logged in means the app signs in again by itself at the next start (CommonBase's auto-login
     * flag, which the welcome screen reads).
     */
    public static void setLoggedIn(boolean loggedIn) {
        CommonBase.setAutoLogin(loggedIn);
    }

    /**
     * 安装权限
     *
     * @return
     */
    public static boolean isInstallPermissions() {
        // Stays false until setInstallPermissions stores a value.
        return CommonBase.getSharedPreferences2()
                .getBoolean("install_permissions", false);
    }

    public static void setInstallPermissions(boolean openInstall) {
        CommonBase.getSharedPreferences2().edit()
                .putBoolean("install_permissions", openInstall).commit();
    }
    /**
     * 隐私政策标记，未接受前为 true，接受后为 false
     * @return
     */
    public static boolean isPrivacyPolicyAccepted(){
        return CommonBase.getSharedPreferences2().getBoolean("privacy_policy",true);
    }
    /**
     * 设置接收隐私政策
     */
    public static void acceptPrivacyPolicy(){
        CommonBase.getSharedPreferences2().edit().putBoolean("privacy_policy",false).commit();
    }
 }
