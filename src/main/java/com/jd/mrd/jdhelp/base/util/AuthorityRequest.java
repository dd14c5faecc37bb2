/*
 * Thin entry point that passes an account's authority query straight to
 * BaseSendRequestControl.requestAuthority with the same arguments.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.Context;

import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * 查询账号的权限（各业务菜单），同 BaseSendRequestControl.requestAuthority，结果为 AuthorityVO。
 */
public class AuthorityRequest {

	public static void requestAuthority(String accountCode, Context context, IHttpCallBack callBack, boolean showDialog) {
		BaseSendRequestControl.requestAuthority(accountCode, context, callBack, showDialog);
	}
}
