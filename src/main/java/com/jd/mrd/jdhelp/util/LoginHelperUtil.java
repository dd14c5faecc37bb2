/*
 * Builds one WJLoginHelper on first use from the application instance and its client info; the
 * method is synchronized, so concurrent first calls still create only a single object.
 */
package com.jd.mrd.jdhelp.util;

import com.jd.mrd.jdhelp.JdHelpApp;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * 登录 SDK 的共享实例。
 */
public class LoginHelperUtil {

    private static WJLoginHelper loginHelper;

    public static synchronized WJLoginHelper getLoginHelper() {
        if (loginHelper == null) {
            loginHelper = new WJLoginHelper(JdHelpApp.getInstance(), JdHelpApp.getClientInfo());
        }
        return loginHelper;
    }
}
