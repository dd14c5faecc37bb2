/*
 * Builds a LoginBaseBean from the account and password and hands it to LoginUtils.login, together
 * with the captcha image data, the caller's handler and the caller itself.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.Context;
import android.os.Handler;

import com.jd.mrd.mrdAndroidlogin.bean.LoginBaseBean;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;

import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 账号密码登录，同 LoginUtils.login：结果回调给 activity（LoginCallback），需要验证码等消息发给 handler。
 */
public class LoginHelper {

	/**
	 * The bound on T forces one object to be both a Context and a LoginCallback. That object is
	 * passed twice: once as the context and once as the result callback.
	 */
	public static <T extends Context & LoginCallback> void login(String account, String password, PicDataInfo picDataInfo,
			T activity, Handler handler) {
		LoginBaseBean loginBean = new LoginBaseBean();
		loginBean.setAccount(account);
		loginBean.setPassword(password);
		LoginUtils.login(loginBean, picDataInfo, activity, handler, activity);
	}
}
