/*
 * Reads the logged-in user name through CommonBase on every call; nothing is cached.
 */
package com.jd.mrd.jdhelp.base.account;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * 当前登录账号
 */
public class AccountInfo {

	/**
	 * 登录用户名
	 */
	public static String getUserName() {
		return CommonBase.getAppUsername();
	}
}
