/*
 * One static method that forwards to LoginHelperUtil and returns whatever instance it gives,
 * unchanged.
 */
package com.jd.mrd.jdhelp.base.util;

import com.jd.mrd.jdhelp.util.LoginHelperUtil;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * 登录 SDK 的共享实例，同 LoginHelperUtil.getLoginHelper()。
 */
public class LoginHelperFactory {

	public static WJLoginHelper getLoginHelper() {
		return LoginHelperUtil.getLoginHelper();
	}
}
