package com.jd.mrd.jdhelp.base.a;

import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * 另一名称（express3pl 的请求 bean 用）：lI() 同 LoginUtils.getLoginHelper，当前登录的 pin 和 A2。
 */
public class f {

	public static WJLoginHelper lI() {
		return LoginUtils.getLoginHelper(MrdApplication.getInstance());
	}
}
